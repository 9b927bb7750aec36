/*
 * Collects the .jpg files found under the images folder when the object is built, with a
 * case-sensitive match, and hands back one of them at random.
 */
package com.pelvolix.Entity;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 
 * 用于加载所需的照片
 * 以供随机使用,并提供照片的实体信息
 *
 */
public class EntityContext {
	//加载需要进行随机的图片
	private List<Image> images = new ArrayList<Image>();
	public EntityContext(){
		LoadImage();
	}
	//取得随机照片
	public Image getRandomImage(){
		// With no pictures there is nothing to draw, so this returns null.
		int count = images.size();
		if( count == 0 )
			return null;
		Random random = new Random();
		// nextInt(count) gives 0 to count-1, for example 0, 1 or 2 when there are three pictures.
		return images.get(  random.nextInt( count ) );
	}
	//加载照片
	private void LoadImage(){
		final File file = new File("images/");
		// The filter is used for its side effect: each accepted name is added to the list and the
		// returned array is ignored. If the folder is missing, list returns null without calling
		// the filter, so the list stays empty.
		file.list( new FilenameFilter() {
			public boolean accept(File dir, String name) {
				boolean isAccept = name.endsWith( ".jpg" );
				if( isAccept ){
					Image image = new Image("images/"+name,name);
					images.add( image );
					return true;
				}
				else 
					return false;
			}
		} );
	}
}
