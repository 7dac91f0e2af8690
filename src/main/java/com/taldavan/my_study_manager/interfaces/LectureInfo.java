/*
 * Declares an empty interface with no methods or constants.
 */
package com.taldavan.my_study_manager.interfaces;

public interface LectureInfo
{
}
