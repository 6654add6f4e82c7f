/*
 * A dialog that embeds a file chooser with its own control buttons hidden, and lets the user build
 * a list of files or directories. The Add button copies the chooser's current selection into a
 * shared list model, filtered by the chooser's selection mode and, in single-directory mode, by
 * parent directory. Remove deletes the highlighted entries from the list. OK, Cancel and closing
 * the window each record a result through setOK and hide the dialog, and the caller then reads
 * isOK and getSelectedItems. The two mode flags are read each time Add or Remove is clicked.
 */
package com.ibm.mqao.mqab.common;

import com.ibm.ivm.tools.app.ToolkitApplication;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultFocusManager;
import javax.swing.DefaultListModel;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MQABSelectorDialog extends JDialog{
    private JButton btnAdd;
    private JButton btnRemove;
    private JButton btnOk;
    private JButton btnCancel;
    private JList list;


    /**
     * A class to handle the Add Button events
     */
    class AddButtonListener implements ActionListener{
      public void actionPerformed(ActionEvent ae){
        // Files already in the list are skipped in every mode, so clicking Add twice never
        // duplicates an entry.
        File[] files = filechooser.getSelectedFiles();
        int selectionMode = filechooser.getFileSelectionMode();
        switch(selectionMode) {
        case JFileChooser.FILES_ONLY:
          for(int i = 0; i < files.length; i++){
            if(!listModel.contains(files[i])&&files[i].isFile())
              listModel.addElement(files[i]);
          }
          break;
        case JFileChooser.DIRECTORIES_ONLY:
          for(int i = 0; i < files.length; i++){
            if(!listModel.contains(files[i])&&files[i].isDirectory())
              listModel.addElement(files[i]);
          }
          break;
        // Covers every other selection mode, such as files and directories together.
        default:
          if(isSingleDir_MultiFile()){
            for(int i = 0; i < files.length; i++){
              if(!files[i].isDirectory()&&!listModel.contains(files[i])){
                if(listModel.size() > 0){
                  if (((File)listModel.elementAt(0)).getParent().equals(files[i].getParent()))
                  {
                      listModel.addElement(files[i]);
                  }
                  else
                       displayInfo("Selecting Ansi C Header files of different directory paths.  \n\n" + 
                                   "Currently, the selection of header files from multiple directories \n" +
                                   "is not supported. \n\n" +
                                   "Please select only header files contained in the same directory");
                }else
                  listModel.addElement(files[i]);
              }
            }
          }else{
            // Without the single-directory rule, any file or directory not yet listed is accepted.
            for(int i = 0; i < files.length; i++){
              if(!listModel.contains(files[i]))
                listModel.addElement(files[i]);
            }
          }
        }
        // Clears the chooser's selection after the copy so that its own state does not keep the
        // files just added.
        filechooser.setSelectedFile(null);
        filechooser.approveSelection();
        // In single-selection mode Add stays disabled while the list holds anything, until Remove
        // re-enables it.
        if(singleSelectionOnly && listModel.getSize() > 0)
            btnAdd.setEnabled(false);
      }
    }

    /**
     * A class to handle the Remove Button events
     */
    class RemoveButtonListener implements ActionListener{
      public void actionPerformed(ActionEvent ae){
        int[] indexes = list.getSelectedIndices();
        // Removes from the highest index down so that each removal does not shift the positions
        // still to be removed. For selected indices [1, 3], index 3 goes first, then 1.
        for(int i = indexes.length-1; i >= 0; i--){
          listModel.removeElementAt(indexes[i]);
        }
        // Remove stays off until the next selection event in the list turns it back on.
        btnRemove.setEnabled(false);
        if(singleSelectionOnly){
          btnAdd.setEnabled(true);
        }
      }
    }

    class OkButtonListener implements ActionListener{
      public void actionPerformed(ActionEvent ae){
        setOK(true);
        setVisible(false);
      }
    }

    class CancelButtonListener implements ActionListener{
      public void actionPerformed(ActionEvent ae){
        setOK(false);
        setVisible(false);
      }
    }

    class SelectionListListener implements ListSelectionListener{
      public void valueChanged(ListSelectionEvent e){
        // Acts only once the selection has settled, and enables Remove in both modes.
        if (!e.getValueIsAdjusting()){
          int first = e.getFirstIndex();
          int last = e.getLastIndex();
          if(singleSelectionOnly){
            btnRemove.setEnabled(true);
          }else{
            btnRemove.setEnabled(true);
          }
        }
      }
    }


  /**
   * Holds File objects only; getSelectedItems casts every element back to File.
   */
  private DefaultListModel listModel = new DefaultListModel();
  private boolean isOK;
  /**
   * Replaced by the caller's chooser in the second constructor, before createGUI lays it out.
   */
  private MQABFileChooser filechooser = new MQABFileChooser();
  public boolean singleDir_MultiFile = false;
  private boolean singleSelectionOnly = false;

  /**
   * Constructor
   */
  public MQABSelectorDialog(JFrame f, String title, boolean modal){
      super(f,title,modal);
      this.addWindowListener(new WindowAdapter(){
          public void windowClosing(WindowEvent e){
            setOK(false);
            setVisible(false);
          }
      });
      createGUI();
      // Hides the chooser's own approve and cancel buttons, leaving the dialog's OK and Cancel to
      // close it.
      filechooser.setControlButtonsAreShown(false);
  }


  /**
   * Constructor
   */
  public MQABSelectorDialog(JFrame f, String title, boolean modal, MQABFileChooser mqabFileChooser){
      super(f,title,modal);
      // Assigned before createGUI because the layout sizes the list from this chooser's
      // dimensions.
      this.filechooser = mqabFileChooser;
      this.addWindowListener(new WindowAdapter(){
          public void windowClosing(WindowEvent e){
            setOK(false);
            setVisible(false);
          }
      });
      createGUI();
      filechooser.setControlButtonsAreShown(false);
  }


  /**
   * Lays out the chooser (with Add and Remove as its accessory), then the scrolling list, then a
   * column holding OK and Cancel, side by side in a horizontal box.
   */
  private void createGUI(){
    Dimension v_space = new Dimension(0,5);
    Dimension h_space = new Dimension(15,0);

    filechooser.setPreferredSize(new Dimension(400,250));
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel,BoxLayout.X_AXIS));
    panel.setBorder(BorderFactory.createEmptyBorder(0,10,10,10));

    Box vb = Box.createVerticalBox();
    btnAdd = new JButton(">>");
    btnAdd.setToolTipText("Add selected file(s) to the list");
    btnAdd.addActionListener(new AddButtonListener());
    btnAdd.setMnemonic('A');
    btnRemove = new JButton("<<");
    btnRemove.setToolTipText("Remove selected file(s) from the list");
    btnRemove.setEnabled(false);
    btnRemove.addActionListener(new RemoveButtonListener());
    btnRemove.setMnemonic('R');
    // Both arrow buttons get Remove's preferred size as their fixed size, so they line up as
    // equal-width buttons.
    Dimension btn_size = btnRemove.getPreferredSize();
    Dimension d = new Dimension(btn_size);
    btnAdd.setPreferredSize(d);
    btnRemove.setPreferredSize(d);
    btnAdd.setMinimumSize(d);
    btnRemove.setMinimumSize(d);
    btnAdd.setMaximumSize(d);
    btnRemove.setMaximumSize(d);
    vb.add(btnAdd);
    vb.add(Box.createRigidArea(v_space));
    vb.add(btnRemove);
    JPanel apv = new JPanel();
    apv.setLayout(new BorderLayout());
    JPanel ap = new JPanel();
    ap.setBorder(BorderFactory.createEmptyBorder(10,10,10,0));
    ap.setLayout(new BoxLayout(ap, BoxLayout.Y_AXIS));
    ap.add(vb);
    apv.add(ap,BorderLayout.CENTER);
    filechooser.setAccessory(apv);

    vb = Box.createVerticalBox();
    vb.add(Box.createRigidArea(new Dimension(0,45)));
    list = new JList(listModel);
    list.addListSelectionListener(new SelectionListListener());
    JComponent sp = new JScrollPane(list);
    // The list is 200 pixels narrower and 100 pixels shorter than the chooser: a 400x250 chooser
    // gives a 200x150 list.
    sp.setPreferredSize(new Dimension((int)filechooser.getPreferredSize().getWidth()-200,(int)filechooser.getPreferredSize().getHeight()-100));
    sp.setMinimumSize(new Dimension((int)filechooser.getMinimumSize().getWidth()-200,(int)filechooser.getMinimumSize().getHeight()-100));
    sp.setMaximumSize(new Dimension((int)filechooser.getMaximumSize().getWidth()-200,(int)filechooser.getMaximumSize().getHeight()-100));
    vb.add(sp);
    vb.add(Box.createRigidArea(v_space));

    Box hb = Box.createVerticalBox();
    btnOk = new JButton("OK");
    btnOk.setMnemonic('K');
    btnOk.addActionListener(new OkButtonListener());
    btnCancel = new JButton("Cancel");
    btnCancel.setMnemonic('C');
    btnCancel.addActionListener(new CancelButtonListener());
    btnOk.setPreferredSize(btnCancel.getPreferredSize());
    btnOk.setMinimumSize(btnCancel.getMinimumSize());
    btnOk.setMaximumSize(btnCancel.getMaximumSize());
    hb.add(Box.createRigidArea(new Dimension(0,45)));
    hb.add(btnOk);
    hb.add(Box.createRigidArea(v_space));
    hb.add(btnCancel);
    hb.add(Box.createVerticalGlue());

    panel.add(filechooser);
    panel.add(Box.createRigidArea(h_space));
    panel.add(vb);
    panel.add(Box.createRigidArea(h_space));
    panel.add(hb);
    // compareTabOrder always returns false, and setCurrentManager installs this manager for the
    // whole application, not just this dialog.
    FocusManager fm = new DefaultFocusManager(){
      public boolean compareTabOrder(Component a, Component b){
        return false;
      }
    };
    FocusManager.setCurrentManager(fm);
    getContentPane().add(panel, "Center");
    pack();
  }


  private void displayInfo(String message)
  {
    // Resets the main frame's cursor to the default before the message is shown.
    ToolkitApplication.getToolkitApplication().getFrame().setCursor(Cursor.getDefaultCursor());
    ToolkitApplication.getToolkitApplication().displayInfo(this, message);
  }

  /**
  * @return    File[]   The selected items or files.
  */
  public File[] getSelectedItems(){
    // Returns a new array in list order; it is empty when nothing was added.
    File[] result = new File[listModel.size()];
    for(int i = 0; i < listModel.size(); i++){
      result[i] = (File)listModel.elementAt(i);
    }
    return result;
  }

  /**
  * @return    Whether the user has selected OK.
  */
  public boolean isOK(){
    return isOK;
  }

  /**
  * @return    Whether the user can select Single Directory and
  *            Multiple Files only.
  */
  public boolean isSingleDir_MultiFile(){
    return singleDir_MultiFile;
  }

  /**
  * @return    Whether the user can select single file at a time.
  */
  public boolean isSingleSelectionOnly(){
    return singleSelectionOnly;
  }

  /**
  * Set the OK status,
  */
  final void setOK(boolean b){
    isOK = b;
  }


  /**
  * Set whether the user can select Single Directory and
  * Multiple Files only.
  */
  public void setSingleDir_MultiFile(boolean b){
    singleDir_MultiFile = b;
  }

  /**
  * Set whether the user can select single file at a time.
  */
  public void setSingleSelectionOnly(boolean b){
    singleSelectionOnly = b;
  }

}
