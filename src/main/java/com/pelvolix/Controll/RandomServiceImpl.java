/*
 * Serves pictures from its own EntityContext, which loads its list when the service is created,
 * and picks one at random on each call.
 */
package com.pelvolix.Controll;

import com.pelvolix.Entity.EntityContext;
import com.pelvolix.Entity.Image;

/**
 * 随机器服务：这里用来从images实体中抽取一张照片
 * 
 * 这里是随机抽取images数据库中的一张照片
 */
public class RandomServiceImpl implements RandomService{
	//持有实体图片引用
	private EntityContext context = new EntityContext();
	//持有主程序的引用
	private  ClientContext clientContext;
	public ClientContext getClientContext() {
		return clientContext;
	}
	public void setClientContext(ClientContext clientContext) {
		this.clientContext = clientContext;
	}
	public EntityContext getContext() {
		return context;
	}
	public void setContext(EntityContext context) {
		this.context = context;
	}
	public Image start(){
		return context.getRandomImage();
	}
	/**
	 * This draws separately from start, so the name can differ from the picture last shown; it is
	 * null when the list is empty.
	 */
	public String getRandomFileName() {
		Image image = context.getRandomImage();
		return image == null ? null : image.getFilename();
	}

}
