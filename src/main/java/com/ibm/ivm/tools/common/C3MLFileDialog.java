/*
 * Wraps one JFileChooser, reused across calls, to ask the user for files or folders to open, save
 * or select. Each getter sets the selection mode, shows the chooser and returns the chosen file or
 * files, or null on cancel, then repaints the parent. Chooser settings persist between calls, so a
 * title, filter or approve button set earlier carries into later dialogs. After setApproveButton,
 * the open and save getters show the custom approve text instead of the standard open or save
 * dialog. When the current filter is a C3MLFileFilter, returned names get its extension appended
 * if the filter rejects them.
 */
package com.ibm.ivm.tools.common;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.awt.Component;
import java.io.File;
import java.text.MessageFormat;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

public class C3MLFileDialog
{
  protected javax.swing.JFileChooser m_chooser;

  protected Component m_parent;

  protected com.ibm.ivb.jface.Application m_appl;

  private boolean m_approveButtonSet; // default is false, of course!

  public C3MLFileDialog(Component parent)
  {
    m_chooser = new JFileChooser();
    m_appl = ToolkitApplication.getToolkitApplication().getApplication();
    m_parent = parent;
  }

  public C3MLFileDialog(Component parent, FileFilter filter)
  {
    m_chooser = new JFileChooser();
    // addChoosableFileFilter also makes the filter current, so ensureCorrectExtension acts on it
    // from the first dialog.
    m_chooser.addChoosableFileFilter(filter);
    m_appl = ToolkitApplication.getToolkitApplication().getApplication();
    m_parent = parent;
  }

  private File ensureCorrectExtension(File f)
  {
    // A name is only changed when the current filter rejects it and is a C3MLFileFilter; for
    // example, with extension ext, a rejected file plan becomes its absolute path plus .ext, while
    // accepted names and other filters pass through unchanged.
    if (!m_chooser.getFileFilter().accept(f)
      && m_chooser.getFileFilter() instanceof C3MLFileFilter)
    {
      String filterExtension =
        ((C3MLFileFilter) m_chooser.getFileFilter()).getAcceptedFileExtension();
      String newName = f.getAbsolutePath() + '.' + filterExtension;
      f = new File(newName);
    }
    return f;
  }

  public File getCurrentDirectory()
  {
    return m_chooser.getCurrentDirectory();
  }

  public File getFileToOpen()
  {
    String currentTitle = m_chooser.getDialogTitle();
    // The default open title is set only if none is set, so a title given through setDialogTitle
    // wins.
    if (currentTitle == null || currentTitle.trim().length() == 0)
    {
      m_chooser.setDialogTitle(m_appl.getString("c3ml.dlg.OpenTitle"));
    }

    m_chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    // Once setApproveButton has run, showDialog uses the chooser's own approve text rather than
    // the open dialog's.
    int returnVal =
      m_approveButtonSet ? m_chooser.showDialog(m_parent, m_chooser.getApproveButtonText())
        : m_chooser.showOpenDialog(m_parent);

    File selectedFile = null;
    if (returnVal == JFileChooser.APPROVE_OPTION)
    {
      File candidate = m_chooser.getSelectedFile();
      if (candidate != null)
      {
        selectedFile = ensureCorrectExtension(candidate);
      }
    }
    repaintParent();
    return selectedFile;
  }

  public File getFileToSave()
  {
    return getFileToSave(true);
  }

  /**
   * Loops until the user picks a name that may be written or cancels. An existing file is returned
   * only if the user answers Yes to the overwrite prompt or checkOverwrite is false; answering No
   * reshows the chooser. Returns null on cancel.
   */
  public File getFileToSave(boolean checkOverwrite)
  {
    String currentTitle = m_chooser.getDialogTitle();
    if (currentTitle == null || currentTitle.trim().length() == 0)
    {
      m_chooser.setDialogTitle(m_appl.getString("c3ml.dlg.SaveAsTitle"));
    }

    boolean userDone = false;
    File selectedFile = null;

    while (!userDone)
    {
      int returnVal =
        m_approveButtonSet ? m_chooser.showDialog(m_parent, m_chooser.getApproveButtonText())
          : m_chooser.showSaveDialog(m_parent);
      if (returnVal == JFileChooser.APPROVE_OPTION)
      {
        File candidate = m_chooser.getSelectedFile();
        if (candidate != null)
        {
          candidate = ensureCorrectExtension(candidate);
          // Existence is tested after the extension is added, so the prompt concerns the file that
          // will be returned.
          if (candidate.exists())
          {
            if (checkOverwrite)
            {
              // the file exists.  We must prompt before overwriting.
              MessageFormat format = new MessageFormat(m_appl.getString("c3ml.msg.PromptToOverwrite"));
              // The absolute path is passed as argument 0 of the resource pattern.
              String fileOverwritePrompt = format.format(new Object[] { candidate.getAbsolutePath()});
              String[] buttons =
                new String[] {
                  m_appl.getString("c3ml.dlg.YesButton"),
                  m_appl.getString("c3ml.dlg.NoButton")};

              int option =
                JOptionPane.showOptionDialog(
                  m_parent,
                  fileOverwritePrompt,
                  ToolkitApplication.getToolkitApplication().getTitle(),
                  JOptionPane.YES_NO_OPTION,
                  JOptionPane.WARNING_MESSAGE,
                  null,
                  buttons,
                  buttons[0]);

              // Any other answer, including closing the prompt, leaves userDone false and loops
              // back to the chooser.
              if (option == JOptionPane.YES_OPTION)
              {
                userDone = true; // have existing file... user wants to overwrite
                selectedFile = candidate;
              }
            }
            else // !checkOverwrite
            {
              userDone = true;
              selectedFile = candidate;
            }
          }
          else // !candidate.exists(); go ahead and save to new file
          { 
            userDone = true;
            selectedFile = candidate;
          }
        } // candidate != null 
      } // approveOption
      else
      {
        // dialog was cancelled; stop asking
        userDone = true;
      }
    } // repeat while ...
    repaintParent();
    return selectedFile;
  } // getFileToSave(boolean)

  /**
   * Returns null on cancel and also when no folder is selected, so callers see one case for both.
   */
  public File[] getSelectedDirectories(String approveButtonText)
  {
    m_chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    m_chooser.setMultiSelectionEnabled(true);
    setApproveButton(approveButtonText);
    int returnVal = m_chooser.showDialog(m_parent, m_chooser.getApproveButtonText());

    File[] selectedFolders = null;
    if (returnVal == JFileChooser.APPROVE_OPTION)
    {
      selectedFolders = m_chooser.getSelectedFiles();
      if (selectedFolders.length <= 0)
      {
        selectedFolders = null;
      }
    }
    repaintParent();
    return selectedFolders;
  } // getSelectedDirectories(String)

  public File getSelectedDirectory(String approveButtonText)
  {
    m_chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    // Multi-selection is turned off here because getSelectedDirectories and getSelectedFiles leave
    // it on in the shared chooser.
    m_chooser.setMultiSelectionEnabled(false);
    setApproveButton(approveButtonText);
    int returnVal = m_chooser.showDialog(m_parent, m_chooser.getApproveButtonText());

    File selectedFolder = null;
    if (returnVal == JFileChooser.APPROVE_OPTION)
    {
      selectedFolder = m_chooser.getSelectedFile();
    }
    repaintParent();
    return selectedFolder;
  } // getSelectedDirectory(String)

  public File getSelectedFile(String approveButtonText)
  {
    m_chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    m_chooser.setMultiSelectionEnabled(false);
    setApproveButton(approveButtonText);
    int returnVal = m_chooser.showDialog(m_parent, m_chooser.getApproveButtonText());

    File selectedFile = null;
    if (returnVal == JFileChooser.APPROVE_OPTION)
    {
      selectedFile = ensureCorrectExtension(m_chooser.getSelectedFile());
    }
    repaintParent();
    return selectedFile;
  } // getSelectedFile(String)

  public File[] getSelectedFiles(String approveButtonText)
  {
    m_chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    m_chooser.setMultiSelectionEnabled(true);
    setApproveButton(approveButtonText);
    int returnVal = m_chooser.showDialog(m_parent, m_chooser.getApproveButtonText());

    File[] selectedFiles = null;
    if (returnVal == JFileChooser.APPROVE_OPTION)
    {
      // Only entries that are existing regular files are kept: the first pass counts them to size
      // the array exactly, the second fills it. For example, picking two files and one folder
      // returns an array of 2; if none qualify the result stays null.
      File[] rawSelection = m_chooser.getSelectedFiles();
      int count = 0;
      for (int i = 0; i < rawSelection.length; i++)
      {
        if (rawSelection[i].isFile())
        {
          count++;
        }
      }
      if (count > 0)
      {
        selectedFiles = new File[count];
        int next = 0;
        for (int i = 0; i < rawSelection.length; i++)
        {
          File candidate = rawSelection[i];
          if (candidate.isFile())
          {
            selectedFiles[next++] = ensureCorrectExtension(candidate);
          }
        }
      }
    }
    repaintParent();
    return selectedFiles;
  } // getSelectedFiles(String)

  /**
   * Only a JFrame or JDialog parent gets its content pane repainted; other parent types are left
   * alone.
   */
  private void repaintParent()
  {
    if (m_parent instanceof JFrame)
    {
      ((JFrame) m_parent).getContentPane().repaint();
    }
    else if (m_parent instanceof JDialog)
    {
      ((JDialog) m_parent).getContentPane().repaint();
    }
  } // repaintParent()

  /**
   * setApproveButton
   * Set the approve button text and mnemonic from a menu resource.
   * The value in <code>approveButtonTextKey</code> is parsed with
   * {@link com.ibm.ivb.jface.Application#parseMenuResource(String, Object[])}; if the parsed
   * mnemonic is a letter, it is set as the approve button mnemonic.
   * 
   * @param approveButtonTextKey the resource key of the text for the "Approve" button.
   */
  
  public void setApproveButton(String approveButtonTextKey)
  {
    Application appl = Application.getApplication();
    // After parseMenuResource, slot 0 is read as the button text and slot 1 as the mnemonic
    // Character; slot 2 is not read here.
    Object[] pieces = new Object[3];
    appl.parseMenuResource(approveButtonTextKey, pieces);
    
    String approveButtonText = (String) pieces[0];
    if (approveButtonText != null)
    {
      m_chooser.setApproveButtonText(approveButtonText);
    }
    if (pieces[1] != null)
    {
      char mnemonic = ((Character) pieces[1]).charValue();
      // Only a letter becomes the mnemonic; a digit or symbol is ignored.
      if (Character.isLetter(mnemonic))
      {
        m_chooser.setApproveButtonMnemonic(mnemonic);
      }
    }
    // The flag is set even when no text was parsed and is never cleared, so every later open or
    // save dialog uses showDialog.
    m_approveButtonSet = true;
  } // setApproveButton()

  public void setCurrentDirectory(File dir)
  {
    m_chooser.setCurrentDirectory(dir);
  }

  public void setDialogTitle(String title)
  {
    m_chooser.setDialogTitle(title);
  }

  public void setInitialSelection(File selection)
  {
    m_chooser.setSelectedFile(selection);
  }

}
