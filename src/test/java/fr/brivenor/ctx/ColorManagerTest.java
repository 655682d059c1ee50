/*
 * Starts the program through ColorManager.main, waits for its window and drives it like a user.
 * Every step that reads or changes Swing state runs on the event thread through onEdt, while
 * actions that open a dialog are queued with invokeLater so the test thread can keep polling for
 * that dialog. The helpers find components by a titled border or a button text. All tests share
 * one window, so reset clears the strip and sets the chooser to white before each test.
 */
package fr.brivenor.ctx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import fr.brivenor.gui.view.ChartView;
import fr.brivenor.gui.view.ColorRect;
import fr.brivenor.util.HSLColor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the program as its users do and acts on its window, one test a job.
 */
public class ColorManagerTest {
	/**
	 * Shared by every test and closed once in stop.
	 */
	private static JFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		ColorManager.main(new String[0]);
		// main only queues the window's creation, so this polls up to 100 times at 100 ms, about
		// ten seconds, for a showing JFrame.
		for (int i = 0; i < 100 && frame == null; i++) {
			Thread.sleep(100);
			frame = onEdt(() -> {
				for (Frame f : Frame.getFrames())
					if (f.isShowing() && f instanceof JFrame)
						return (JFrame) f;
				return null;
			});
		}
	}

	@AfterClass
	public static void stop() throws Exception {
		// Disposed on the event thread after the last test.
		onEdt(() -> {
			frame.dispose();
			return null;
		});
	}

	@Before
	public void reset() throws Exception {
		onEdt(() -> {
			// Clear is only visible while the strip holds colours.
			if (button("Clear").isVisible())
				button("Clear").doClick();
			chooser().setColor(Color.WHITE);
			return null;
		});
	}

	@Test
	public void startShowsTheMainWindow() throws Exception {
		onEdt(() -> {
			assertTrue(frame.isShowing());
			assertNotNull(frame.getIconImage());
			assertEquals("Edit", frame.getJMenuBar().getMenu(0).getText());
			assertEquals("Help", frame.getJMenuBar().getMenu(1).getText());
			assertEquals("#FFFFFF", field("Current color").getText());
			assertEquals("#FFFFFF", field("Transform color").getText());
			assertNotNull(titled("Choose your color"));
			assertTrue(button("ClipBoard").isShowing());
			assertNotNull(button("ClipBoard").getIcon());
			assertTrue(swatches().isEmpty());
			// Before anything is saved, only ClipBoard is visible.
			for (String hidden : new String[] { "Harmonize", "Preview", "Clear", "Delete", "Results" })
				assertFalse(button(hidden).isVisible());
			return null;
		});
	}

	@Test
	public void choosingAColorShowsItAndItsGray() throws Exception {
		onEdt(() -> {
			chooser().setColor(new Color(0x336699));
			assertEquals(new Color(0x336699), panel("Current color").getBackground());
			assertEquals("#336699", field("Current color").getText());
			// round(0.299 * 0x33 + 0.587 * 0x66 + 0.114 * 0x99) = 93 = 0x5D
			assertEquals(new Color(93, 93, 93), panel("Transform color").getBackground());
			assertEquals("#5D5D5D", field("Transform color").getText());
			return null;
		});
	}

	@Test
	public void typingACodeMakesItCurrent() throws Exception {
		onEdt(() -> {
			field("Current color").setText("#00FF00");
			field("Current color").postActionEvent();
			assertEquals(Color.GREEN, chooser().getColor());
			assertEquals(Color.GREEN, panel("Current color").getBackground());
			// The gray of green is round(0.587 * 255) = 150, which is 0x96.
			assertEquals("#969696", field("Transform color").getText());
			return null;
		});
	}

	@Test
	public void badOrEmptyCodeShowsTheErrorAndChangesNothing() throws Exception {
		// Both an invalid hex digit and an empty field must show the same error.
		for (String bad : new String[] { "#GG0000", "" }) {
			onEdt(() -> {
				field("Current color").setText(bad);
				return null;
			});
			// The action is queued with invokeLater so that an action that opens a dialog and
			// waits on it cannot hold up the test thread.
			JDialog error = dialog("Color number", () -> field("Current color").postActionEvent());
			assertEquals("It isn't a valid color number", onEdt(() -> message(error)));
			close(error);
			// After the error, the chooser is still at the white set by reset.
			assertEquals(Color.WHITE, onEdt(() -> chooser().getColor()));
		}
	}

	@Test
	public void clipBoardSavesTheCurrentColorInTheStrip() throws Exception {
		onEdt(() -> {
			save(Color.RED);
			List<ColorRect> swatches = swatches();
			// One save adds two swatches: the colour, then its gray, round(0.299 * 255) = 76 for
			// red.
			assertEquals(2, swatches.size());
			assertEquals(Color.RED, swatches.get(0).getBackground());
			assertEquals(new Color(76, 76, 76), swatches.get(1).getBackground());
			for (String shown : new String[] { "Harmonize", "Preview", "Clear", "Results" })
				assertTrue(button(shown).isVisible());
			// Delete stays hidden until a swatch is pressed.
			assertFalse(button("Delete").isVisible());
			return null;
		});
	}

	@Test
	public void pressedSwatchIsDeletedEvenAfterAChange() throws Exception {
		onEdt(() -> {
			save(Color.RED);
			press(swatches().get(0));
			assertTrue(button("Delete").isVisible());
			save(Color.BLUE);
			// Saving another colour drops the earlier selection.
			assertFalse(button("Delete").isVisible());
			// The newest colour, blue, now comes first.
			press(swatches().get(0));
			assertTrue(swatches().get(0).getBorder() instanceof MatteBorder);
			assertTrue(button("Delete").isVisible());
			button("Delete").doClick();
			// Deleting blue removes its gray too, so four swatches become two.
			assertEquals(2, swatches().size());
			assertEquals(Color.RED, swatches().get(0).getBackground());
			assertFalse(button("Delete").isVisible());
			return null;
		});
	}

	@Test
	public void clearEmptiesTheStrip() throws Exception {
		onEdt(() -> {
			save(Color.RED);
			button("Clear").doClick();
			assertTrue(swatches().isEmpty());
			assertTrue(button("ClipBoard").isVisible());
			for (String hidden : new String[] { "Harmonize", "Preview", "Clear", "Delete", "Results" })
				assertFalse(button(hidden).isVisible());
			return null;
		});
	}

	@Test
	public void harmonizeSpreadsTheLuminances() throws Exception {
		onEdt(() -> {
			save(Color.GREEN);
			save(Color.BLUE);
			save(Color.RED);
			button("Harmonize").doClick();
			List<ColorRect> swatches = swatches();
			// Harmonize replaces the three colours and their grays, so the count stays at six; the
			// even indexes hold the colours, newest first: red, blue, green.
			assertEquals(6, swatches.size());
			float[] hues = { 0, 240, 120 }, levels = { 50, 80, 20 };
			for (int i = 0; i < 3; i++) {
				HSLColor color = new HSLColor(swatches.get(2 * i).getBackground());
				assertEquals(hues[i], color.getHue(), 1);
				// Hue is kept within a degree, while the luminances, 50 for all three before, end
				// at 50, 80 and 20.
				assertEquals(levels[i], color.getLuminance(), 0.5);
			}
			return null;
		});
	}

	@Test
	public void previewShowsAGrayBarPerColor() throws Exception {
		onEdt(() -> {
			save(Color.RED);
			save(Color.BLUE);
			return null;
		});
		JDialog preview = dialog("Preview", () -> button("Preview").doClick());
		BufferedImage image = onEdt(() -> {
			ChartView chart = all(preview, ChartView.class).get(0);
			BufferedImage bars = new BufferedImage(100, 220, BufferedImage.TYPE_INT_RGB);
			// The chart is painted into a 100 by 220 image so that pixels can be read without a
			// screen.
			chart.paint(bars.getGraphics());
			return bars;
		});
		close(preview);
		// Along row 207, x 30 holds blue's gray, round(0.114 * 255) = 29 = 0x1D, x 50 holds red's
		// gray, 76 = 0x4C, and x 70 is black.
		assertEquals(0x1D1D1D, image.getRGB(30, 207) & 0xFFFFFF);
		assertEquals(0x4C4C4C, image.getRGB(50, 207) & 0xFFFFFF);
		assertEquals(0, image.getRGB(70, 207) & 0xFFFFFF);
	}

	@Test
	public void resultsListEachColorCode() throws Exception {
		onEdt(() -> {
			save(Color.RED);
			save(Color.BLUE);
			return null;
		});
		JDialog results = dialog("List of results", () -> button("Results").doClick());
		List<String> codes = onEdt(() -> {
			List<String> texts = new ArrayList<String>();
			for (JTextField field : all(results, JTextField.class))
				texts.add(field.getText());
			return texts;
		});
		close(results);
		// Each saved colour gives two fields, its code and its RGB triple, newest first; the grays
		// are not listed.
		assertEquals("[#0000FF, [r=0,g=0,b=255], #FF0000, [r=255,g=0,b=0]]", codes.toString());
	}

	@Test
	public void editMenuMovesCodesThroughTheClipboard() throws Exception {
		// The test writes to the real system clipboard.
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		onEdt(() -> {
			chooser().setColor(new Color(0x123456));
			field("Transform color").selectAll();
			edit("Copy", field("Transform color"));
			// The gray of 0x123456 is round(0.299 * 18 + 0.587 * 52 + 0.114 * 86) = 46 = 0x2E.
			assertEquals("#2E2E2E", clipboard.getData(DataFlavor.stringFlavor));
			edit("Cut", field("Current color"));
			assertEquals("#123456", clipboard.getData(DataFlavor.stringFlavor));
			// Cut empties the editable current field.
			assertEquals("", field("Current color").getText());
			edit("Paste", field("Current color"));
			assertEquals("#123456", field("Current color").getText());
			JPanel current = panel("Current color");
			current.getTransferHandler().exportToClipboard(current, clipboard, TransferHandler.COPY);
			// The colour panel exports a Color object rather than text.
			assertEquals(new Color(0x123456), clipboard.getData(clipboard.getAvailableDataFlavors()[0]));
			return null;
		});
	}

	@Test
	public void aboutShowsTheVersionAndIcon() throws Exception {
		JDialog about = dialog("About", () -> menuItem("About").doClick());
		onEdt(() -> {
			JOptionPane pane = all(about, JOptionPane.class).get(0);
			assertTrue(((String) pane.getMessage()).contains("Version 1.0"));
			assertNotNull(pane.getIcon());
			return null;
		});
		close(about);
	}

	/**
	 * FutureTask keeps any exception thrown on the event thread, so a failed assertion comes back
	 * from get wrapped in an ExecutionException and fails the test.
	 */
	private static <T> T onEdt(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	/**
	 * Depth first, with each parent before its children; Swing components are Containers, so
	 * nested panels are searched too.
	 */
	private static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}

	/**
	 * Returns null when no border has that title, so field and panel then fail with a
	 * NullPointerException.
	 */
	private static JComponent titled(String title) {
		for (JComponent c : all(frame, JComponent.class))
			if (c.getBorder() instanceof TitledBorder && ((TitledBorder) c.getBorder()).getTitle().equals(title))
				return c;
		return null;
	}

	private static JButton button(String text) {
		for (JButton b : all(frame, JButton.class))
			if (text.equals(b.getText()))
				return b;
		return null;
	}

	/**
	 * Every menu component is cast to JMenuItem.
	 */
	private static JMenuItem menuItem(String text) {
		for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++)
			for (Component c : frame.getJMenuBar().getMenu(m).getMenuComponents())
				if (text.equals(((JMenuItem) c).getText()))
					return (JMenuItem) c;
		return null;
	}

	private static JColorChooser chooser() {
		return all(frame, JColorChooser.class).get(0);
	}

	private static JTextField field(String title) {
		// Takes the first match under the titled component.
		return all(titled(title), JTextField.class).get(0);
	}

	private static JPanel panel(String title) {
		return all(titled(title), JPanel.class).get(0);
	}

	private static List<ColorRect> swatches() {
		return all(titled("ClipBoard"), ColorRect.class);
	}

	private static void save(Color color) {
		chooser().setColor(color);
		button("ClipBoard").doClick();
	}

	private static void press(ColorRect swatch) {
		// A single left press at (5, 5), sent straight to the swatch without a real mouse.
		swatch.dispatchEvent(new MouseEvent(swatch, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5,
				1, false, MouseEvent.BUTTON1));
	}

	private static void edit(String item, JTextField field) {
		// Runs the item's action with the field as the event source instead of relying on keyboard
		// focus.
		menuItem(item).getAction().actionPerformed(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, item));
	}

	private static String message(JDialog dialog) {
		return (String) all(dialog, JOptionPane.class).get(0).getMessage();
	}

	/** Runs the action on the event thread and waits for the dialog it opens. */
	private static JDialog dialog(String title, Runnable action) throws Exception {
		SwingUtilities.invokeLater(action);
		// Polls up to 100 times at 50 ms, about five seconds, and then fails the test.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog && title.equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog " + title);
	}

	private static void close(JDialog dialog) throws Exception {
		// Disposed on the event thread like every other change to Swing state.
		onEdt(() -> {
			dialog.dispose();
			return null;
		});
	}
}
