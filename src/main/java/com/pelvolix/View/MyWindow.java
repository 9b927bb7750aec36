/*
 * Builds the picture-drawing window: a large image label beside a column holding the start and
 * stop buttons and a name label. The buttons forward to the ClientContext held in a field that
 * Main replaces after construction. The controller then changes the picture, the name and the
 * buttons through the getters. Closing the window asks for confirmation first.
 */
package com.pelvolix.View;

import com.pelvolix.Controll.ClientContext;
import com.pelvolix.Entity.Image;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MyWindow extends JFrame{

	private static final long serialVersionUID = 1L;
	/**
	 * Main replaces this through setClientContext; the button listeners read the field at click
	 * time, so the replacement is the one they use.
	 */
	private ClientContext clientContext = new ClientContext();
	private JLabel imagelabel;
	private JPanel MainPanel;
	private String filename;
	private JButton startButton;
	private JButton stopButton;
	private JLabel imageInfo;
	public JLabel getImageInfo() {
		return imageInfo;
	}
	public void setImageInfo(JLabel imageInfo) {
		this.imageInfo = imageInfo;
	}
	public JButton getStartButton() {
		return startButton;
	}
	public void setStartButton(JButton startButton) {
		this.startButton = startButton;
	}
	public JButton getStopButton() {
		return stopButton;
	}
	public void setStopButton(JButton stopButton) {
		this.stopButton = stopButton;
	}
	public JLabel getImagelabel() {
		return imagelabel;
	}
	public void setImagelabel(JLabel imagelabel) {
		this.imagelabel = imagelabel;
	}
	public JPanel getMainPanel() {
		return MainPanel;
	}
	public void setMainPanel(JPanel mainPanel) {
		MainPanel = mainPanel;
	}
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public ClientContext getClientContext() {
		return clientContext;
	}
	public void setClientContext(ClientContext clientContext) {
		this.clientContext = clientContext;
	}
	public MyWindow(){
		init();
	}
	/**
	 * This only records the name; the shown picture is changed elsewhere, through getImagelabel.
	 */
	public void setImage( Image image ){
		this.filename = image.getFilename();
	}
	public void init(){
		this.setTitle( "随机抽取图片" );
		this.setSize( 600,400 );
		// Passing null centres the window on the screen.
		this.setLocationRelativeTo( null );
		this.setContentPane( createContentPane() );
		// Closing is left to the dialog below: only the yes answer exits.
		this.setDefaultCloseOperation( JFrame.DO_NOTHING_ON_CLOSE );
		// Any answer other than yes, including closing the dialog, leaves the window open.
		this.addWindowListener( new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				int value = JOptionPane.showConfirmDialog(MyWindow.this,"确定要离开吗?");
				if( value == JOptionPane.YES_OPTION ){
					MyWindow.this.setVisible( false );
					System.exit(0);
				}
			}
		} );
	}
	private JPanel createContentPane(){
		MainPanel = new JPanel( new BorderLayout() );
		MainPanel.add(createCenterPane(),BorderLayout.CENTER);
		return MainPanel;
	}
	private JPanel createCenterPane(){
		JPanel panel = new JPanel( new BorderLayout() );
		// The image area fills the centre and the right column sits on the east edge, with the
		// buttons at its top and the name label below them.
		panel.add(createImageArea(),BorderLayout.CENTER);
		panel.add(createRightArea(),BorderLayout.EAST);
		return panel;
	}
	private JPanel createImageArea(){
		JPanel panel = new JPanel( new BorderLayout() );
		// init runs from the constructor, so filename is still null here and the path reads
		// "images/null"; the controller swaps the icon once a draw starts.
		String resource = "images/"+filename;
		Icon imageIcon = new ImageIcon(resource);
		imagelabel = new JLabel(imageIcon);
		panel.add( imagelabel ,BorderLayout.CENTER);
		return panel;
	}
	private JPanel createRightArea(){
		JPanel panel = new JPanel( new BorderLayout() );
		panel.add(createButtonArea(),BorderLayout.NORTH);
		panel.add(createInfoArea(),BorderLayout.CENTER);
		return panel;
	}
	private JPanel createInfoArea(){
		JPanel panel = new JPanel(new BorderLayout());
		JPanel content = new JPanel();
		imageInfo = new JLabel("这里显示图片名字");
		content.add(imageInfo);
		panel.add(content);
		return panel;
	}
	private JPanel createButtonArea(){
		JPanel panel = new JPanel();
		startButton = new JButton("开始");
		stopButton = new JButton("停止");
		// The stop button stays disabled until the ClientContext countdown that follows start has
		// finished.
		stopButton.setEnabled( false );
		panel.add( startButton);
		panel.add( stopButton );
		//为两个按钮添加监听器
		startButton.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// start disables both buttons; stop re-enables only start.
				clientContext.start();
			}
		} );
		stopButton.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clientContext.stop();
			}
		} );
		return panel;
	}
	
}
