/*
 * Builds the main window and keeps it in step with the ColorModel by acting as its Observer. Input
 * from the color chooser, the hex field and the buttons goes to the controller, which changes the
 * model; the model then calls update, which refreshes the two color panels, both hex fields, the
 * chooser and the swatch set. The stack buttons are visible only while the stack holds colors, and
 * each update resets the selected index to -1 and hides the delete button until a swatch is
 * pressed again. The menu bar adds text Cut, Copy and Paste, an About dialog and an online help
 * action.
 */
package fr.brivenor.gui.view;

import fr.brivenor.biz.ConvertColor;
import fr.brivenor.ctx.ColorManager;
import fr.brivenor.gui.controller.ColorContoller;
import fr.brivenor.gui.controller.TextTransferHandler;
import fr.brivenor.gui.model.ColorModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Observable;
import java.util.Observer;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.TransferHandler;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.DefaultEditorKit;

public class ColorView implements Observer {
	private JFrame frame;

	/**
	 * GUI for color chooser
	 */
	private JColorChooser jCCColorPalette;
	/**
	 * show the current color and permit to drag and drop
	 */
	private JPanel jPCurrentColor, jPTransformColor, contentPane;
	/**
	 * Swatch panel for the saved colors; update redraws it through drawAll after every model
	 * change.
	 */
	private SetOfColor setOfColors;
	private JPanel controlColor;
	/**
	 * show the html code
	 */
	private JTextField jTcurrentColor, jTTransformColor;
	private ColorModel model;
	private ColorContoller controller;
	/**
	 * Harmonize, Preview, Results and Clear start hidden and follow the stack size in update;
	 * Delete is shown only by a swatch press and hidden again by every update.
	 */
	private JButton clipboard, harmonize, preview, listResult, clear, delete;

	/**
	 * model de l'application
	 * 
	 * @param colorModel
	 *            model
	 * @param colorController
	 *            controller
	 */
	public ColorView(ColorModel colorModel, ColorContoller colorController) {
		model = colorModel;
		model.addObserver(this);
		controller = colorController;
		// createGUI ends by showing the frame, so the window appears while the constructor is
		// still running.
		createGUI();
	}

	/**
	 * Create the GUI and show it. For thread safety, this method should be
	 * invoked from the event-dispatching thread.
	 */
	private void createGUI() {
		// Create and set up the window.
		frame = new JFrame("Gray color chooser");
		// Closing the window ends the whole application.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setJMenuBar(createMenuBar(frame));

		// add icon app
		ImageIcon icon = createImageIcon("/img/icon_gray.png",
				"Gray color choose");
		// createImageIcon returns null when the resource is missing, and getImage would then
		// throw, so this icon must be on the classpath for the window to open.
		frame.setIconImage(icon.getImage());

		// Create and set up the content pane.
		JComponent newContentPane = colorChooserDemo();
		newContentPane.setOpaque(true);
		// Content paine to layout.
		frame.setContentPane(newContentPane);
		// Set before pack, so pack lays the frame out at 800 by 500 rather than at the content's
		// own preferred size.
		frame.setPreferredSize(new Dimension(800, 500));
		// Display the window.
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Builds the main panel with the color panels, the color chooser and the
	 * clip board.
	 * 
	 * @return contentPane
	 */
	private JComponent colorChooserDemo() {
		contentPane = new JPanel();
		contentPane.setLayout(new BorderLayout());
		// CURRENT COLOR Panel
		JPanel contenerCurrentColor = new JPanel();
		contenerCurrentColor.setLayout(new BoxLayout(contenerCurrentColor,
				BoxLayout.PAGE_AXIS));
		contenerCurrentColor.setBorder(BorderFactory
				.createTitledBorder("Current color"));
		// Label for current color
		jPCurrentColor = new JPanel();
		jPCurrentColor.setBackground(model.getCurrentColor());
		jPCurrentColor.setOpaque(true);
		jPCurrentColor.setPreferredSize(new Dimension(140, 100));
		// Bound to the background property: a drag exports the panel's background Color, and a
		// Color dropped here replaces the background without going through the model.
		jPCurrentColor.setTransferHandler(new TransferHandler("background"));
		jPCurrentColor.addMouseMotionListener(new MouseMotionAdapter() {
			// Each drag event asks the handler to start a COPY export of the background Color.
			public void mouseDragged(MouseEvent e) {
				TransferHandler handler = jPCurrentColor.getTransferHandler();
				handler.exportAsDrag(jPCurrentColor, e, TransferHandler.COPY);
			}
		});

		contenerCurrentColor.add(jPCurrentColor);

		// TRANSFORM COLOR Panel
		JPanel contenerTransformColor = new JPanel();
		contenerTransformColor.setLayout(new BoxLayout(contenerTransformColor,
				BoxLayout.PAGE_AXIS));
		contenerTransformColor.setBorder(BorderFactory
				.createTitledBorder("Transform color"));
		// Label for transform color
		jPTransformColor = new JPanel();
		// Shows the gray form of the current color from convertColorToGray.
		jPTransformColor.setBackground(model.getTransformColor());
		jPTransformColor.setOpaque(true);
		jPTransformColor.setPreferredSize(new Dimension(140, 100));
		contenerTransformColor.add(jPTransformColor);

		// Pannel for tow color panels (current and gray panel)
		JPanel bannerPanel = new JPanel();
		bannerPanel.setLayout(new BoxLayout(bannerPanel, BoxLayout.PAGE_AXIS));
		bannerPanel.add(contenerCurrentColor);
		bannerPanel.add(contenerTransformColor);

		// GUI color chooser
		jCCColorPalette = new JColorChooser(jPCurrentColor.getForeground());
		jCCColorPalette.setDragEnabled(true);
		// Overrides the constructor's starting color, which came from the panel's foreground, with
		// the model's current color.
		jCCColorPalette.setColor(model.getCurrentColor());
		jCCColorPalette.getSelectionModel().addChangeListener(
				new ChangeListener() {
					// Fires for every selection change in the chooser and forwards the new color
					// to the controller, which sets it in the model.
					public void stateChanged(ChangeEvent e) {
						Color newColor = jCCColorPalette.getColor();
						controller.changeColor(newColor);
					}
				});
		// An empty panel replaces the chooser's built-in preview; the left panels show the current
		// and gray colors.
		jCCColorPalette.setPreviewPanel(new JPanel());
		jCCColorPalette.setBorder(BorderFactory
				.createTitledBorder("Choose your color"));

		// GUI for show the value html
		jTcurrentColor = new JTextField(
				ConvertColor.encodeHexaColor(jCCColorPalette.getColor()));
		jTcurrentColor.setTransferHandler(new TextTransferHandler());
		jTcurrentColor.setDragEnabled(true);

		jTcurrentColor.setPreferredSize(new Dimension(100, 20));
		jTcurrentColor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Enter in the field sends its text through colorHtml2ColorObject; any exception,
				// such as a NumberFormatException from text that is not hex, shows an error dialog
				// and leaves the model unchanged.
				try {
					Color newColor = ConvertColor.colorHtml2ColorObject(jTcurrentColor
							.getText());
					controller.changeColor(newColor);
				} catch (Exception exception) {
					JOptionPane.showMessageDialog(frame,
							"It isn't a valid color number", "Color number",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		contenerCurrentColor.add(jTcurrentColor);

		// GUI for show the value html in gray
		jTTransformColor = new JTextField(
				ConvertColor.encodeHexaColor(ConvertColor
						.convertColorToGray(jCCColorPalette.getColor())));
		jTTransformColor.setPreferredSize(new Dimension(100, 20));
		jTTransformColor.setDragEnabled(true);
		// Starts as the hex code of the gray form of the chooser's color; read-only, with drag
		// enabled so the code can be dragged out.
		jTTransformColor.setEditable(false);
		contenerTransformColor.add(jTTransformColor);

		// CLIP BOARD Panel
		JPanel contentAllColor = new JPanel();
		contentAllColor.setLayout(new BoxLayout(contentAllColor,
				BoxLayout.PAGE_AXIS));
		// Button Panel
		controlColor = new JPanel();
		// Button clip board
		clipboard = new JButton("ClipBoard");
		ImageIcon icon = createImageIcon("/img/gtk_media_play_ltr.png",
				"Clipboard");
		clipboard.setIcon(icon);
		clipboard.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Saves the panel's background, which update keeps equal to the model's current
				// color but a drop on the panel can change directly.
				controller.addToClipBoard(jPCurrentColor.getBackground());
			}
		});
		controlColor.add(clipboard);
		harmonize = new JButton("Harmonize");
		icon = createImageIcon("/img/gtk_refresh.png", "Clipboard");
		harmonize.setIcon(icon);
		harmonize.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Replaces the stack with the harmonized colors; update then redraws the swatches.
				controller.harmonize();
			}
		});
		controlColor.add(harmonize);
		harmonize.setVisible(false);
		// Button print preview
		preview = new JButton("Preview");
		icon = createImageIcon("/img/document_print_preview.png", "Clipboard");
		preview.setIcon(icon);
		preview.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A new ChartView is built for each press and shown as the dialog's message
				// component.
				JOptionPane.showMessageDialog(frame, new ChartView(model),
						"Preview", JOptionPane.PLAIN_MESSAGE);
			}
		});
		controlColor.add(preview);
		preview.setVisible(false);
		// Button clear
		clear = new JButton("Clear");
		icon = createImageIcon("/img/edit_clear.png", "Clipboard");
		clear.setIcon(icon);
		clear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Empties the stack; the resulting update hides the stack buttons again.
				controller.clearStack();

			}
		});;
		controlColor.add(clear);
		clear.setVisible(false);

		// Button delete
		delete = new JButton("Delete");
		icon = createImageIcon("/img/delete.png", "Clipboard");
		delete.setIcon(icon);
		delete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Removes the entry at the model's selected index; the update that follows resets
				// the index and hides this button.
				controller.deleteColerAtSlectedIndex();
			}
		});;
		controlColor.add(delete);
		delete.setVisible(false);

		// Button list
		listResult = new JButton("Results");
		icon = createImageIcon("/img/centrejust.png", "Results");
		listResult.setIcon(icon);
		listResult.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Shows a new ResultList over the model in a plain dialog on each press.
				JOptionPane.showMessageDialog(frame, new ResultList(model),
						"List of results", JOptionPane.PLAIN_MESSAGE);
			}
		});
		controlColor.add(listResult);
		listResult.setVisible(false);

		contentAllColor.add(controlColor);
		// Panel color to clip board.
		setOfColors = new SetOfColor(model, controller, delete);
		contentAllColor.add(setOfColors);

		// set up layout contentPane (first panel current color and results gray)
		contentPane.add(bannerPanel, BorderLayout.WEST);
		// color charter gui
		contentPane.add(jCCColorPalette, BorderLayout.CENTER);
		// clip board panel
		contentPane.add(contentAllColor, BorderLayout.SOUTH);
		return contentPane;
	}

	/**
	 * Cut, Copy and Paste use DefaultEditorKit actions, which work on whichever text component has
	 * focus, such as the hex field; the frame parameter is the About dialog's parent.
	 */
	public JMenuBar createMenuBar(JFrame frame) {
		JMenuItem menuItem = null;

		JMenuBar menuBar = new JMenuBar();

		// menu edit
		JMenu mainMenu = new JMenu("Edit");
		mainMenu.setMnemonic(KeyEvent.VK_E);
		menuItem = new JMenuItem(new DefaultEditorKit.CutAction());
		menuItem.setText("Cut");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
				ActionEvent.CTRL_MASK));
		menuItem.setMnemonic(KeyEvent.VK_X);
		mainMenu.add(menuItem);
		menuItem = new JMenuItem(new DefaultEditorKit.CopyAction());
		menuItem.setText("Copy");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
				ActionEvent.CTRL_MASK));
		menuItem.setMnemonic(KeyEvent.VK_C);
		mainMenu.add(menuItem);
		menuItem = new JMenuItem(new DefaultEditorKit.PasteAction());
		menuItem.setText("Paste");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
				ActionEvent.CTRL_MASK));
		menuItem.setMnemonic(KeyEvent.VK_V);
		mainMenu.add(menuItem);
		menuBar.add(mainMenu);

		// Menu Help
		mainMenu = new JMenu("Help");
		menuItem = new JMenuItem(new AboutAction(frame));
		menuItem.setText("About");
		// F1 with no modifier opens the About dialog.
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		menuItem.setMnemonic(KeyEvent.VK_F1);
		mainMenu.add(menuItem);
		menuItem = new JMenuItem(new HelpAction());
		menuItem.setText("Get help online");
		mainMenu.add(menuItem);
		menuBar.add(mainMenu);

		return menuBar;
	}

	public static class AboutAction extends AbstractAction {
		private static final long serialVersionUID = 1L;
		/**
		 * Parent of the About dialog, which is centered over it.
		 */
		Component parentComponent;

		public AboutAction(Component parentComponent) {
			super("About");
			this.parentComponent = parentComponent;
		}

		public void actionPerformed(ActionEvent e) {
			// The icon is loaded on each show; if it is missing, the null icon makes the dialog
			// use its default information icon.
			ImageIcon icon = ColorView.createImageIcon("/img/icon_gray.png",
					"Gray color choose");
			JOptionPane
					.showMessageDialog(
							parentComponent,
							"Gray Color Chooser. Version 1.0 (2012-04-03) under the GNU GPL Version 3",
							"About", JOptionPane.INFORMATION_MESSAGE, icon);
		}
	}

	/** Returns an ImageIcon, or null if the path was invalid. */
	public static ImageIcon createImageIcon(String path, String description) {
		// The lookup runs through ColorManager's class loader; absolute "/img/..." paths are
		// needed for it to find the file.
		URL imgURL = ColorManager.class.getResource(path);
		if (imgURL != null) {
			return new ImageIcon(imgURL, description);
		} else {
			System.err.println("Couldn't find file: " + path);
			// A missing resource is reported on stderr and yields null; JButton.setIcon accepts
			// null and shows no icon.
			return null;
		}
	}

	public static class HelpAction extends AbstractAction {
		private static final long serialVersionUID = 1L;

		public HelpAction() {
			super("Help");
		}

		public void actionPerformed(ActionEvent e) {
			try {
				// Opens the help page in the system's default browser; I/O and URI errors are only
				// printed, so a failure shows nothing in the window.
				Desktop.getDesktop().browse(
						new URI("https://help.example/"));
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (URISyntaxException e1) {
				e1.printStackTrace();
			}
		}
	}

	@Override
	public void update(Observable arg0, Object arg1) {
		jPCurrentColor.setBackground(model.getCurrentColor());
		jPTransformColor.setBackground(model.getTransformColor());
		jTcurrentColor.setText(ConvertColor.encodeHexaColor(model
				.getCurrentColor()));
		jTTransformColor.setText(ConvertColor.encodeHexaColor(model
				.getTransformColor()));
		// The chooser's selection model fires only when the color differs, so a change that came
		// from the chooser does not trigger another round trip.
		jCCColorPalette.setColor(model.getCurrentColor());
		setOfColors.drawAll();
		// Stack buttons follow the stack: shown while it holds at least one color, hidden when it
		// is empty.
		if(model.getSizeStack()>0){
			clear.setVisible(true);
			harmonize.setVisible(true);
			preview.setVisible(true);
			listResult.setVisible(true);
			clear.setVisible(true);
		}
		else{
			clear.setVisible(false);
			harmonize.setVisible(false);
			preview.setVisible(false);
			listResult.setVisible(false);
			clear.setVisible(false);
		}
		// Always hidden because each change ends or replaces the selection, in the model too; a
		// new swatch press shows it again.
		controller.setIndexClipBoard(-1);
		delete.setVisible(false);
	}
}
