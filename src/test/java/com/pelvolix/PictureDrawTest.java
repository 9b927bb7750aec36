/*
 * Tests the random picture draw end to end. A class-level setup writes images into images/ under
 * the working directory, each test opens the window through Main.main, drives its buttons and
 * reads its labels, and every window is disposed after each test. Timing checks poll or sleep
 * instead of synchronizing with the draw. Only a.jpg and b.jpg are expected to be drawn, so the
 * other files written in setup must be skipped.
 */
package com.pelvolix;

import static org.junit.Assert.*;

import com.pelvolix.Controll.ClientContext;
import com.pelvolix.Entity.EntityContext;
import com.pelvolix.Entity.Image;
import com.pelvolix.View.Main;
import com.pelvolix.View.MyWindow;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 每个功能一个测试。surefire 的工作目录在 target/ 下，图片由这里写入其中的 images/。
 */
public class PictureDrawTest {
	/**
	 * Expected draw results, holding only the lowercase .jpg names.
	 */
	private static final Set<String> NAMES = new HashSet<String>( Arrays.asList( "a.jpg", "b.jpg" ) );

	@BeforeClass
	public static void writeImages() throws Exception{
		// A relative path resolves against the test working directory, matching the images/ prefix
		// asserted in the paths below.
		File dir = new File( "images" );
		dir.mkdirs();
		// c.JPG differs only in the case of its extension and notes.txt is not an image; both
		// exist to show that the loader excludes them.
		for( String name : new String[]{ "a.jpg", "b.jpg", "c.JPG" } )
			ImageIO.write( new BufferedImage( 20, 10, BufferedImage.TYPE_INT_RGB ), "jpg", new File( dir, name ) );
		new File( dir, "notes.txt" ).createNewFile();
	}

	@After
	public void disposeWindows(){
		// Disposed frames stay in Frame.getFrames but stop showing, which is why openWindow
		// filters on isShowing.
		for( Window window : Window.getWindows() )
			window.dispose();
	}

	private static MyWindow openWindow(){
		Main.main( new String[0] );
		for( Frame frame : Frame.getFrames() )
			if( frame instanceof MyWindow && frame.isShowing() )
				return (MyWindow)frame;
		throw new AssertionError( "Main opened no window" );
	}

	private static String iconPath( MyWindow window ){
		// An ImageIcon built from a file name takes that name as its description, so this yields
		// the displayed path, such as images/a.jpg.
		return ((ImageIcon)window.getImagelabel().getIcon()).getDescription();
	}

	/**
	 * Polls until the stop button is enabled; returns the texts it showed in order and adds each
	 * name and picture path that was on display to shown.
	 */
	private static List<String> waitForStop( MyWindow window, Set<String> shown ) throws InterruptedException{
		List<String> texts = new ArrayList<String>();
		// The 8-second cap keeps a stuck countdown from hanging the test, and the assertion after
		// the loop then fails it.
		long end = System.currentTimeMillis() + 8000;
		while( !window.getStopButton().isEnabled() && System.currentTimeMillis() < end ){
			String text = window.getStopButton().getText();
			// Records a text only when it changes, so 停止(5), 停止(5), 停止(4) becomes [停止(5), 停止(4)].
			if( texts.isEmpty() || !texts.get( texts.size() - 1 ).equals( text ) )
				texts.add( text );
			String name = window.getImageInfo().getText();
			// Skips the placeholder that shows before the first picture appears.
			if( !name.equals( "这里显示图片名字" ) ){
				shown.add( name );
				shown.add( iconPath( window ) );
			}
			Thread.sleep( 20 );
		}
		assertTrue( "停止 never enabled", window.getStopButton().isEnabled() );
		return texts;
	}

	@Test
	public void mainOpensWindow(){
		MyWindow window = openWindow();
		assertEquals( "随机抽取图片", window.getTitle() );
		assertTrue( window.getStartButton().isEnabled() );
		assertFalse( window.getStopButton().isEnabled() );
		assertEquals( "这里显示图片名字", window.getImageInfo().getText() );
	}

	@Test
	public void entityContextLoadsOnlyJpg(){
		EntityContext context = new EntityContext();
		Set<String> drawn = new HashSet<String>();
		for( int i = 0; i < 200; i++ ){
			Image image = context.getRandomImage();
			assertEquals( "images/" + image.getFilename(), image.getPath() );
			drawn.add( image.getFilename() );
		}
		assertEquals( NAMES, drawn );
	}

	@Test
	public void startCyclesPicturesAndCountsDown() throws Exception{
		MyWindow window = openWindow();
		long begin = System.currentTimeMillis();
		window.getStartButton().doClick();
		assertFalse( window.getStartButton().isEnabled() );
		assertFalse( window.getStopButton().isEnabled() );
		Set<String> shown = new HashSet<String>();
		List<String> texts = waitForStop( window, shown );
		assertTrue( System.currentTimeMillis() - begin > 4500 );
		// indexOf gives -1 when a text is absent, so this requires that 停止(5) was seen and 停止(4)
		// was seen after it.
		assertTrue( texts.toString(), texts.indexOf( "停止(4)" ) > texts.indexOf( "停止(5)" ) && texts.indexOf( "停止(5)" ) >= 0 );
		assertEquals( "停止", window.getStopButton().getText() );
		assertFalse( window.getStartButton().isEnabled() );
		// While cycling, both pictures must have been shown, each with its name and its path.
		assertEquals( new HashSet<String>( Arrays.asList( "a.jpg", "b.jpg", "images/a.jpg", "images/b.jpg" ) ), shown );
		window.getClientContext().stop();
	}

	@Test
	public void startWithoutPicturesStillCountsDownAndStops() throws Exception{
		File images = new File( "images" ), away = new File( "images-away" );
		// Hides the folder so the window starts with no pictures; the finally block restores it
		// even if opening fails, so later tests still find their images.
		assertTrue( images.renameTo( away ) );
		MyWindow window;
		try{
			window = openWindow();
		}finally{
			assertTrue( away.renameTo( images ) );
		}
		// With no pictures loaded, no random name is available.
		assertNull( window.getClientContext().getRandomFileName() );
		window.getStartButton().doClick();
		waitForStop( window, new HashSet<String>() );
		window.getStopButton().doClick();
		assertTrue( window.getStartButton().isEnabled() );
	}

	@Test
	public void stopFreezesDrawAndResetsCountdown() throws Exception{
		MyWindow window = openWindow();
		window.getStartButton().doClick();
		waitForStop( window, new HashSet<String>() );
		window.getStopButton().doClick();
		assertTrue( window.getStartButton().isEnabled() );
		// Waits briefly so the display settles before the stopped name is read.
		Thread.sleep( 100 );
		String name = window.getImageInfo().getText();
		assertEquals( "images/" + name, iconPath( window ) );
		// After a further 400 ms, an unchanged name and path show that the draw stays frozen after
		// stop.
		Thread.sleep( 400 );
		assertEquals( name, window.getImageInfo().getText() );
		assertEquals( "images/" + name, iconPath( window ) );
		window.getStartButton().doClick();
		Thread.sleep( 300 );
		// A new start must count from 5 again instead of resuming the earlier count.
		assertEquals( "停止(5)", window.getStopButton().getText() );
		window.getClientContext().stop();
	}

	@Test
	public void closingAsksAndNoKeepsWindow() throws Exception{
		final MyWindow window = openWindow();
		// Posts the close event on the event thread so a modal confirm dialog cannot block this
		// test thread.
		SwingUtilities.invokeLater( new Runnable() {
			public void run() {
				window.dispatchEvent( new WindowEvent( window, WindowEvent.WINDOW_CLOSING ) );
			}
		} );
		JOptionPane pane = null;
		// Polls up to 100 × 50 ms, or 5 seconds, for the dialog to appear.
		for( int i = 0; i < 100 && pane == null; i++ ){
			Thread.sleep( 50 );
			for( Window w : window.getOwnedWindows() )
				if( w instanceof JDialog && w.isShowing() )
					pane = (JOptionPane)((JDialog)w).getContentPane().getComponent( 0 );
		}
		assertNotNull( "no confirm dialog", pane );
		assertEquals( "确定要离开吗?", pane.getMessage() );
		// Answering no must leave the window open.
		pane.setValue( JOptionPane.NO_OPTION );
		Thread.sleep( 300 );
		assertTrue( window.isShowing() );
	}

	@Test
	public void clientContextGivesRandomFileName(){
		ClientContext clientContext = openWindow().getClientContext();
		assertTrue( NAMES.contains( clientContext.getRandomFileName() ) );
	}
}
