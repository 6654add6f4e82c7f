package com.ibm.mqao.mqab.importers.gui.bean;

/**
 * BeanReimportDialog - the dialog used to reimport a bean
 */
public class BeanReimportDialog extends BeanImportDialog {
	/**
	 * BeanReimportDialog constructor.
	 */
	public BeanReimportDialog() {
		super();
	}

	/**
	 * BeanReimportDialog constructor.
	 * 
	 * @param importAction
	 *            com.ibm.mqao.mqab.importers.bean.MRBeanImportAction
	 */
	public BeanReimportDialog(com.ibm.mqao.mqab.importers.bean.MRBeanImportAction importAction) {
		super(importAction);
	}

	/**
	 * Initialize the class.
	 */
	protected void initialize() {
		try {
			// The base class is initialized first; the panels set afterwards replace whatever it
			// set up.
			super.initialize();

			ImportPanel panels[] = new ImportPanel[3];

			// Set up the panels for the bean reimport dialog
			panels[0] = new BeanImportSourcePanel();
			panels[1] = new BeanJarListPanel();
			panels[2] = new BeanEnvironmentPanel();
			setPanels(panels);

			setName("BeanImportDialog");
			setTitle(java.util.ResourceBundle.getBundle("com.ibm.mqao.mqab.importers.bean.BeanImport").getString("BeanImportDialog"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Sets the elements displayed in this dialog
	 * 
	 * @param elements
	 *            java.util.Hashtable - the elements displayed in this dialog
	 */
	public void setElements(java.util.Hashtable elements) {
		super.setElements(elements);
		java.util.Vector publicMethods = new java.util.Vector();
		try {
			// Failures during method processing do not reach the caller; they show up only through
			// the error flag and the message.
			getImportAction().processMethods(publicMethods);
		} catch (com.ibm.ivm.tools.model.ToolsModelException tme) {
			setErrors(true);
			setMessage(tme.getMessage());
		} catch (java.lang.ClassNotFoundException cnfe) {
			setErrors(true);
			setMessage(cnfe.getMessage());
		}
	}
}
