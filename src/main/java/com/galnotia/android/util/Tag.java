package com.galnotia.android.util;

/**
 * What a list row carries for its click: the item's names and the link or file URL it opens.
 */
public class Tag {

	private String name;
	private String name2;
	/** Read by DownloadAsyncTask; no list row sets it. */
	private String name3;
	/**
	 * The prepTime link if the row has one, else the image URL, else null.
	 */
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName2() {
		return name2;
	}

	public void setName2(String name2) {
		this.name2 = name2;
	}

	public String getName3() {
		return name3;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// For logging; null fields print as "null".
		return "Tag [name=" + name + ", name2=" + name2 + ", name3=" + name3 + ", url=" + url + "]";
	}
}
