package com.quanevan.explorers.book.model;

/**
 * One bookmark of a book: its row id in markhelper, the first words of the marked page, the page
 * (progress) out of the book's pages (total) and when it was set ("yyyy-MM-dd HH:mm:ss").
 */
public class BookItem {
	private final int id;
	private final String title;
	private final int progress;
	private final int total;
	private final String time;

	public BookItem(int id, String title, int progress, int total, String time) {
		this.id = id;
		this.title = title;
		this.progress = progress;
		this.total = total;
		this.time = time;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getProgress() {
		return progress;
	}

	public int getTotal() {
		return total;
	}

	public String getTime() {
		return time;
	}
}
