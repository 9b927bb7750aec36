/*
 * Holds one picture's path and filename, set once by the constructor and afterwards only read
 * through getters.
 */
package com.pelvolix.Entity;

/**
 * 照片实体：保存一张照片的路径和文件名
 *
 */
public class Image {
	//照片的路径，例如 images/a.jpg
	private String path;
	//照片的文件名
	private String filename;
	public Image(String path, String filename){
		this.path = path;
		this.filename = filename;
	}
	public String getPath() {
		return path;
	}
	public String getFilename() {
		return filename;
	}
}
