/*
 * Pairs a display URL with a file path; both can be replaced after construction.
 */
package com.dorlatec.teacher.bean;

public class PicInfoBean {
	private String show_url;
	private String file_path;

	/**
	 * The first argument becomes show_url and the second becomes file_path.
	 */
	public PicInfoBean(String pic_url, String pic_id) {
		show_url = pic_url;
		file_path = pic_id;
	}



	public String getFile_path() {
		return file_path;
	}



	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}



	public String getShow_url() {
		return show_url;
	}

	public void setShow_url(String show_url) {
		this.show_url = show_url;
	}

}
