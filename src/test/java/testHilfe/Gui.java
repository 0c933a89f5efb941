package testHilfe;

import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Helpers of the GUI tests: run on the event thread, send mouse, key and focus events to a
 * component, and hand the next modal dialog to a Timer.
 */
public final class Gui {

	private Gui() {
	}

	public static void aufEdt(Runnable r) throws Throwable {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	public static void maus(Component c, int id, int x, int y) {
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
				MouseEvent.BUTTON1));
	}

	public static void mausRechts(Component c, int x, int y) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON3_DOWN_MASK, x, y, 1, true, MouseEvent.BUTTON3));
	}

	/** Drag from (x1|y1) to (x2|y2) with the left button: press, drag, release. */
	public static void ziehe(Component c, int x1, int y1, int x2, int y2) {
		maus(c, MouseEvent.MOUSE_PRESSED, x1, y1);
		maus(c, MouseEvent.MOUSE_DRAGGED, x2, y2);
		maus(c, MouseEvent.MOUSE_RELEASED, x2, y2);
	}

	/** Shows the component in a frame: key events reach only a component that is showing. */
	public static JFrame imFenster(Component c) {
		JFrame frame = new JFrame();
		frame.add(c);
		frame.pack();
		frame.setVisible(true);
		return frame;
	}

	/** Types each character as KEY_TYPED and KEY_RELEASED, as the keyboard does. */
	public static void tippe(JTextField feld, String text) {
		for (char z : text.toCharArray()) {
			long jetzt = System.currentTimeMillis();
			feld.dispatchEvent(new KeyEvent(feld, KeyEvent.KEY_TYPED, jetzt, 0, KeyEvent.VK_UNDEFINED, z));
			feld.dispatchEvent(new KeyEvent(feld, KeyEvent.KEY_RELEASED, jetzt, 0, KeyEvent.getExtendedKeyCodeForChar(z), z));
		}
	}

	/** Presses, types and releases one key, as the keyboard does: Backspace, Enter. */
	public static void taste(JTextField feld, int code, char zeichen) {
		long jetzt = System.currentTimeMillis();
		feld.dispatchEvent(new KeyEvent(feld, KeyEvent.KEY_PRESSED, jetzt, 0, code, zeichen));
		feld.dispatchEvent(new KeyEvent(feld, KeyEvent.KEY_TYPED, jetzt, 0, KeyEvent.VK_UNDEFINED, zeichen));
		feld.dispatchEvent(new KeyEvent(feld, KeyEvent.KEY_RELEASED, jetzt, 0, code, zeichen));
	}

	/**
	 * Focus events go to the field's own focus listeners: without a focused window the focus
	 * manager would drop them.
	 */
	public static void fokus(Component c, boolean erhalten) {
		FocusEvent e = new FocusEvent(c, erhalten ? FocusEvent.FOCUS_GAINED : FocusEvent.FOCUS_LOST);
		for (FocusListener l : c.getFocusListeners()) {
			if (erhalten) l.focusGained(e);
			else l.focusLost(e);
		}
	}

	/** A Timer hands the next modal dialog to the action and then disposes of it. */
	public static void beiDialog(Consumer<JDialog> aktion) {
		Timer timer = new Timer(100, null);
		timer.addActionListener(e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
					timer.stop();
					aktion.accept((JDialog) w);
					w.dispose();
					return;
				}
			}
		});
		timer.start();
	}

	/** A Timer picks the given file in the next file dialog, as if typed there. */
	public static void beiDateiDialog(File datei) {
		Timer timer = new Timer(100, null);
		timer.addActionListener(e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof FileDialog && w.isShowing()) {
					timer.stop();
					((FileDialog) w).setDirectory(datei.getParent() + File.separator);
					((FileDialog) w).setFile(datei.getName());
					w.setVisible(false);
					return;
				}
			}
		});
		timer.start();
	}

	/** All components of the given type in the container, depth first. */
	public static <T> List<T> finde(Container c, Class<T> typ) {
		List<T> liste = new ArrayList<>();
		for (Component k : c.getComponents()) {
			if (typ.isInstance(k)) liste.add(typ.cast(k));
			if (k instanceof Container) liste.addAll(finde((Container) k, typ));
		}
		return liste;
	}
}
