/*
 * Creates the window, the controller and the random service and links them both ways before
 * showing the window, so no button can be pressed before the controller knows its window and
 * service.
 */
package com.pelvolix.View;

import com.pelvolix.Controll.ClientContext;
import com.pelvolix.Controll.RandomServiceImpl;

public class Main {
	public static void main(String args[]){
		MyWindow myWindow = new MyWindow();
		ClientContext clientContext = new ClientContext();
		RandomServiceImpl randomservice = new RandomServiceImpl();
		//双向传递
		myWindow.setClientContext( clientContext );
		randomservice.setClientContext( clientContext );
		clientContext.setMyWindow( myWindow );
		clientContext.setRandomservice( randomservice );
		myWindow.setVisible( true );
	}
}
