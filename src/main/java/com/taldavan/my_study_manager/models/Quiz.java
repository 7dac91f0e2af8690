/*
 * Holds one quiz as a plain Serializable bean with only the default constructor, so id starts at 0
 * and each reference field stays null until its setter runs; date and time are kept as two
 * separate Calendar objects.
 */
package com.taldavan.my_study_manager.models;

import java.io.Serializable;
import java.util.Calendar;

public class Quiz implements Serializable{
	
	private static final long serialVersionUID = 2L;
	
	private long id;
	private Calendar date;
	private String description;
	private Calendar time;
	private String title;
	
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public Calendar getDate() {
		return date;
	}
	public void setDate(Calendar date) {
		this.date = date;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Calendar getTime() {
		return time;
	}
	public void setTime(Calendar time) {
		this.time = time;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	
}
