// Replacement for com.ibm.ivb.jface.Application: strings, menu resources, configuration, models, profiles and tools of an application.
package com.ibm.ivb.jface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import com.ibm.ivb.jface.config.Configuration;
import com.ibm.ivb.jface.config.ModelDescription;
import com.ibm.ivb.jface.util.Profile;

/**
 * Strings come from the resource bundle named by setResourceFileName (class path, then
 * &lt;name&gt;.properties in the working directory), then from the framework's own bundle. A menu
 * resource is a string whose '&amp;' marks the mnemonic ("&amp;Save"; "&amp;&amp;" is a plain
 * '&amp;'); getString leaves the marks out. The user and system profiles are the properties files
 * user.profile and system.profile in the working directory; they are read when first needed and
 * written on exit and after the Preferences dialog.
 */
public class Application extends BrowserApplication {

	private static final String FRAMEWORK_BUNDLE = "com.ibm.ivb.jface.Framework";
	private static final String USER_PROFILE = "user.profile";
	private static final String SYSTEM_PROFILE = "system.profile";

	private static Application s_default;
	private static Hashtable s_keyed = new Hashtable();
	private static ResourceBundle s_framework;
	private static boolean s_frameworkLoaded;

	private String m_key;
	private String m_resourceFileName;
	private ResourceBundle m_bundle;
	private boolean m_bundleLoaded;
	private String m_configurationName;
	private Hashtable m_configurations = new Hashtable();
	private HelpHandler m_helpHandler;
	private Profile m_profile;
	private Profile m_systemProfile;
	private AbstractModel m_defaultModel;
	private boolean m_creatingDefaultModel;
	private Hashtable m_models = new Hashtable();
	private Vector m_modelOrder = new Vector();
	private Vector m_tools = new Vector();
	private Vector m_frames = new Vector();

	private Application(String key) {
		m_key = key;
	}

	/**
	 * The default application; it exists before anything is initialised.
	 */
	public static synchronized Application getApplication() {
		if (s_default == null)
			s_default = new Application(null);
		return s_default;
	}

	/**
	 * The application with that key; null is the default one.
	 */
	public static synchronized Application getApplication(String key) {
		if (key == null)
			return getApplication();
		Application app = (Application) s_keyed.get(key);
		if (app == null) {
			app = new Application(key);
			s_keyed.put(key, app);
		}
		return app;
	}

	public void setResourceFileName(String name) {
		if (name == null ? m_resourceFileName != null : !name.equals(m_resourceFileName)) {
			m_resourceFileName = name;
			m_bundle = null;
			m_bundleLoaded = false;
		}
	}

	/**
	 * Selects the configuration the frames are built from; with load it is read at once.
	 */
	public void setCurrentConfiguration(String name, boolean load) {
		m_configurationName = name;
		if (load && name != null)
			getConfiguration(name);
	}

	public Configuration getConfiguration(String name) {
		Configuration configuration = (Configuration) m_configurations.get(name);
		if (configuration == null) {
			configuration = Configuration.load(name);
			m_configurations.put(name, configuration);
		}
		return configuration;
	}

	Configuration getCurrentConfiguration() {
		return m_configurationName != null ? getConfiguration(m_configurationName) : null;
	}

	String getCurrentConfigurationName() {
		return m_configurationName;
	}

	/**
	 * Loads what is not loaded yet: strings, the current configuration and the profiles. It may
	 * be called more than once.
	 */
	public void initialize() {
		getBundle();
		getCurrentConfiguration();
		getProfile();
		getSystemProfile();
	}

	public String getString(String key) {
		if (key == null)
			return null;
		String value = getRawString(key);
		return value == null ? key : (String) parseMnemonic(value)[0];
	}

	boolean hasString(String key) {
		return getRawString(key) != null;
	}

	/**
	 * Fills parts[0] with the label (the key itself when there is no such resource) and parts[1]
	 * with the mnemonic as a Character, or null; parts[2] is set to null.
	 */
	public void parseMenuResource(String key, Object[] parts) {
		String value = key != null ? getRawString(key) : null;
		Object[] parsed = parseMnemonic(value != null ? value : key);
		for (int i = 0; i < parts.length; i++)
			parts[i] = i < 2 ? parsed[i] : null;
	}

	/**
	 * A new item labelled from the menu resource of the id, with the id as its action command.
	 */
	public MenuItemData getMenuItemData(String id) {
		return new MenuItemData(id);
	}

	public MenuData getMenuData(String id) {
		return new MenuData(id);
	}

	public HelpHandler getHelpHandler() {
		return m_helpHandler;
	}

	public void setHelpHandler(HelpHandler helpHandler) {
		m_helpHandler = helpHandler;
	}

	/**
	 * This replacement's Preferences dialog offers no look-and-feel choice, so there is nothing to
	 * show or hide.
	 */
	public void setLAFSelectionVisible(boolean visible) {
	}

	public String getProfileName() {
		return new File(System.getProperty("user.dir"), USER_PROFILE).getPath();
	}

	public String getSystemProfileName() {
		return new File(System.getProperty("user.dir"), SYSTEM_PROFILE).getPath();
	}

	public Profile getProfile() {
		if (m_profile == null)
			m_profile = readProfile(getProfileName());
		return m_profile;
	}

	public Profile getSystemProfile() {
		if (m_systemProfile == null)
			m_systemProfile = readProfile(getSystemProfileName());
		return m_systemProfile;
	}

	/**
	 * The model named by the current configuration, created on first use.
	 */
	public AbstractModel getDefaultModel() {
		if (m_defaultModel == null && !m_creatingDefaultModel) {
			Configuration configuration = getCurrentConfiguration();
			String className = configuration != null ? configuration.getModelClassName() : null;
			if (className == null)
				return null;
			m_creatingDefaultModel = true;
			try {
				m_defaultModel = createModel(className);
			} finally {
				m_creatingDefaultModel = false;
			}
		}
		return m_defaultModel;
	}

	/**
	 * The model of that name, created from its class on first request and kept.
	 */
	public AbstractModel getModelInstance(ModelDescription description) {
		AbstractModel model = (AbstractModel) m_models.get(description.getName());
		if (model == null) {
			model = createModel(description.getClassName());
			m_models.put(description.getName(), model);
			m_modelOrder.addElement(model);
		}
		return model;
	}

	private AbstractModel createModel(String className) {
		AbstractModel model;
		try {
			model = (AbstractModel) Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw new IllegalStateException("Model " + className + " could not be created", e.getCause());
		} catch (ReflectiveOperationException | ClassCastException e) {
			throw new IllegalStateException("Model " + className + " could not be created", e);
		}
		model.setApplicationKey(m_key);
		model.setModelSupport(new ModelSupport());
		model.install();
		return model;
	}

	/**
	 * All tools of the application's frames, in the order they were created.
	 */
	public Vector getTools() {
		return new Vector(m_tools);
	}

	void addTool(Tool tool) {
		m_tools.addElement(tool);
	}

	void removeTool(Tool tool) {
		m_tools.removeElement(tool);
	}

	void addFrame(BrowserFrame frame) {
		if (!m_frames.contains(frame))
			m_frames.addElement(frame);
	}

	/**
	 * Tells the models that the application ends, then writes the profiles.
	 */
	void exiting() {
		Vector models = new Vector();
		if (m_defaultModel != null)
			models.addElement(m_defaultModel);
		models.addAll(m_modelOrder);
		for (int i = 0; i < models.size(); i++) {
			AbstractModel model = (AbstractModel) models.elementAt(i);
			try {
				model.applicationExiting();
				model.uninstall();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		storeProfiles();
	}

	void storeProfiles() {
		writeProfile(getProfile(), getProfileName());
		writeProfile(getSystemProfile(), getSystemProfileName());
	}

	private static Profile readProfile(String fileName) {
		Profile profile = new Profile();
		File file = new File(fileName);
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				profile.load(in);
			} catch (IOException e) {
				System.err.println("Profile " + fileName + " could not be read: " + e);
			}
		}
		return profile;
	}

	private static void writeProfile(Profile profile, String fileName) {
		try (OutputStream out = new FileOutputStream(fileName)) {
			profile.store(out, null);
		} catch (IOException e) {
			System.err.println("Profile " + fileName + " could not be written: " + e);
		}
	}

	private String getRawString(String key) {
		ResourceBundle bundle = getBundle();
		if (bundle != null && bundle.containsKey(key))
			return bundle.getString(key);
		ResourceBundle framework = getFrameworkBundle();
		if (framework != null && framework.containsKey(key))
			return framework.getString(key);
		return null;
	}

	private ResourceBundle getBundle() {
		if (!m_bundleLoaded && m_resourceFileName != null) {
			m_bundleLoaded = true;
			try {
				m_bundle = ResourceBundle.getBundle(m_resourceFileName);
			} catch (MissingResourceException e) {
				File file = new File(System.getProperty("user.dir"), m_resourceFileName + ".properties");
				if (file.isFile()) {
					try (InputStream in = new FileInputStream(file)) {
						m_bundle = new PropertyResourceBundle(new InputStreamReader(in, StandardCharsets.UTF_8));
					} catch (IOException e2) {
						System.err.println("Strings " + file + " could not be read: " + e2);
					}
				} else
					System.err.println("Strings " + m_resourceFileName + " not found on the class path or in the working directory");
			}
		}
		return m_bundle;
	}

	private static synchronized ResourceBundle getFrameworkBundle() {
		if (!s_frameworkLoaded) {
			s_frameworkLoaded = true;
			try {
				s_framework = ResourceBundle.getBundle(FRAMEWORK_BUNDLE);
			} catch (MissingResourceException e) {
				System.err.println("Framework strings " + FRAMEWORK_BUNDLE + " not found on the class path");
			}
		}
		return s_framework;
	}

	/**
	 * [0] the text without mnemonic marks, [1] the marked character or null.
	 */
	static Object[] parseMnemonic(String value) {
		if (value == null)
			return new Object[] { null, null };
		StringBuffer text = new StringBuffer(value.length());
		Character mnemonic = null;
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '&' && i + 1 < value.length()) {
				char next = value.charAt(i + 1);
				if (next == '&') {
					text.append('&');
					i++;
					continue;
				}
				if (!Character.isWhitespace(next)) {
					if (mnemonic == null)
						mnemonic = Character.valueOf(next);
					continue;
				}
			}
			text.append(c);
		}
		return new Object[] { text.toString(), mnemonic };
	}
}
