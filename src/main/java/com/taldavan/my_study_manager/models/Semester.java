/*
 * Holds one semester, builds it from the current row of a database cursor, and moves it between
 * components as a Parcelable. Parceling flattens all four fields into one string array, which the
 * Parcel constructor reads back in the same order when SemesterCreator calls it.
 */
package com.taldavan.my_study_manager.models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class Semester implements Parcelable {
	private long   id;
	private String title;
	private String startDate;
	private String endDate;

	/**
	 * Leaves id at 0 and the three strings null.
	 */
	public Semester(){}
	
	public Semester (long id, String title, String startDate, String endDate){
			this.id = id;
			this.title = title;
			this.startDate = startDate;
			this.endDate = endDate;
	}
	
	public Semester (String title, String startDate, String endDate){
		this.title = title;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	/**
	 * Reads the cursor's current row by the column names _id, Title, StartDate and EndDate, so the
	 * cursor must already sit on a row and include those columns.
	 */
	static public Semester createFromCursor(Cursor data){
		return new Semester(data.getLong(data.getColumnIndex("_id")), 
				   data.getString(data.getColumnIndex("Title")), 
				   data.getString(data.getColumnIndex("StartDate")), 
				   data.getString(data.getColumnIndex("EndDate")));
	}
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * The id travels as decimal text: 42 is written as "42" and parsed back with Long.parseLong;
	 * the four slots must stay in the order writeToParcel uses.
	 */
	public Semester(Parcel in) {
		String[] semester = new String[4];
		in.readStringArray(semester);
		id = Long.parseLong(semester[0]);
		title = semester[1];
		startDate = semester[2];
		endDate = semester[3];
	}
	
	/** CREATOR : by which we can make object of the class */
	public static final Parcelable.Creator<Semester> CREATOR = new SemesterCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * WriteToParcel is called internal Android system. We have to tell the
	 * sequence of the elements so that the same has to be used while
	 * reconstructing the object.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeStringArray(new String[] { String.valueOf(id), title, startDate,
				endDate });
	}
}
