/*
 * Drives the draw: start puts two tasks on one Timer, one that shows a random picture from the
 * RandomService every 50 ms and one that counts down once a second before the stop button unlocks,
 * and stop cancels both. The window and the service must be set before start, because start and
 * both tasks use them directly.
 */
package com.pelvolix.Controll;

import com.pelvolix.Entity.EntityContext;
import com.pelvolix.Entity.Image;
import com.pelvolix.View.MyWindow;

import java.sql.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * 这是主逻辑的总控制器
 *
 */
public class ClientContext {
	//持有窗口的引用
	private MyWindow myWindow ;
	//images实体的引用
	private EntityContext images;
	//引用随机服务
	private RandomService randomservice = new RandomServiceImpl();
	private Timer timer;
	private Thread thread;
	//second控制前多少秒无法停止
	public static int second = 5;
	public EntityContext getImages() {
		return images;
	}
	public void setImages(EntityContext images) {
		this.images = images;
	}
	public MyWindow getMyWindow() {
		return myWindow;
	}
	public void setMyWindow(MyWindow myWindow) {
		this.myWindow = myWindow;
	}
	public RandomService getRandomservice() {
		return randomservice;
	}
	public void setRandomservice(RandomService randomservice) {
		this.randomservice = randomservice;
	}
	//控制开始，发出控制命令的地方
	public void start(){
		timer = new Timer();
		thread = new Thread(  );
		thread.start(  );
		// A first time in the past makes the task run at once and then every 50 ms until stop; a
		// null picture just skips that tick.
		timer.schedule( new TimerTask() {
			
			public void run() {
				Image image = randomservice.start();
				if( image == null )
					return;
				Icon imageIcon = new ImageIcon( image.getPath() );
				myWindow.getImagelabel().setIcon( imageIcon );
				myWindow.getImageInfo().setText( image.getFilename() );
			}
		} , new Date(0L) , 50);
		myWindow.getStartButton().setEnabled(  false );
		myWindow.getStopButton().setEnabled( false);
		timer.schedule( new TimerTask() {
			public void run() {
				// With second at 5, the first five ticks show 5 down to 1 and the sixth, about 5 s
				// in, enables the button.
				if( second != 0 ){
					myWindow.getStopButton().setText( "停止("+second+")" );
					second--;
				}
				else{
					myWindow.getStopButton().setEnabled( true );
					myWindow.getStopButton().setText( "停止" );
				}
			}
		} , new Date(System.currentTimeMillis()) , 1000L);
	}
	//控制停止
	public void stop(){
		myWindow.getStartButton().setEnabled(  true );
		second = 5;
		// This ends both tasks; start makes a new Timer on every run.
		timer.cancel();
	}
	public String getRandomFileName(){
		return randomservice.getRandomFileName();
	}
}
