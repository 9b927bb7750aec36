package com.pelvolix.Controll;

import com.pelvolix.Entity.Image;

/**
 * 这里是随机服务的接口，如果以后需要不同的随机方式应该实现这个接口
 *
 */
public interface RandomService {
	/**
	 * Returns one picture each call, or null when there is none; the controller calls it every 50 ms.
	 */
	public Image start();
	/**
	 * Returns the name of a picture chosen independently of start(), or null when there is none.
	 */
	public String getRandomFileName();
}
