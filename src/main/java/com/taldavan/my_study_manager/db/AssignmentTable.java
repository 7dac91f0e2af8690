/*
 * Declares an empty class with no fields, methods or constants.
 */
package com.taldavan.my_study_manager.db;

public class AssignmentTable {

}
