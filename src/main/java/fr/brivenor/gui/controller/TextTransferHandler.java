package fr.brivenor.gui.controller;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.text.JTextComponent;

/**
 * Moves the whole colour code of a text field as plain text, for copy, cut, paste and drag and
 * drop. A read-only field only gives its code.
 */
public class TextTransferHandler extends TransferHandler {
	private static final long serialVersionUID = 1L;

	/**
	 * The field of the export in progress, so that a drop on that same field is refused.
	 */
	private JComponent source;

	@Override
	public int getSourceActions(JComponent c) {
		return COPY_OR_MOVE;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		// The whole text, as ResultList starts a drag without any selection.
		source = c;
		return new StringSelection(((JTextComponent) c).getText());
	}

	@Override
	protected void exportDone(JComponent c, Transferable data, int action) {
		// Cleared at every end of export, so the field accepts drops again once its own drag is
		// over.
		source = null;
		// A move empties only an editable field. A read-only field keeps its code, so dragging
		// from it acts as a copy.
		if (action == MOVE && ((JTextComponent) c).isEditable())
			((JTextComponent) c).setText("");
	}

	@Override
	public boolean canImport(TransferSupport support) {
		return ((JTextComponent) support.getComponent()).isEditable()
				&& support.isDataFlavorSupported(DataFlavor.stringFlavor);
	}

	@Override
	public boolean importData(TransferSupport support) {
		// A drop on its own source is refused. Otherwise the move would set the same text and then
		// exportDone would clear it.
		if (!canImport(support) || support.getComponent() == source)
			return false;
		try {
			((JTextComponent) support.getComponent()).setText(
					(String) support.getTransferable().getTransferData(DataFlavor.stringFlavor));
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
