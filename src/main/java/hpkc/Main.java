package hpkc;

import hpkc.commonview.CompositionView;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts the program: a window showing a new untitled composition. It must run from the folder
 * holding images/; the module database hpkc.db is written there.
 */
public class Main {

	public static void main(String[] pArgs) {
		// Swing components are built and shown on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				final JFrame lFrame = new JFrame();
				final CompositionView lView = new CompositionView(lFrame);
				lFrame.setContentPane(lView);
				lView.createContent(CompositionView.createUntitled());
				// Disposing rather than exiting the program lets windowClosed below still run with
				// the frame.
				lFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				lFrame.addWindowListener(new WindowAdapter() {
					public void windowClosed(WindowEvent e) {
						lView.windowClosed(lFrame);
					}
				});
				lFrame.pack();
				lFrame.setVisible(true);
			}
		});
	}
}
