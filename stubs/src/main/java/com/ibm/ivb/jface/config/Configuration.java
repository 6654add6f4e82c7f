// Replacement for the configuration object of com.ibm.ivb.jface (Application.getConfiguration): an application's pages, tools, links, models and data blocks, read from a properties file.
package com.ibm.ivb.jface.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * One file per application, named &lt;configuration name&gt;.config.properties, looked up at the root
 * of the class path and then in the working directory (UTF-8). Keys:
 * <pre>
 * model=&lt;class&gt;                    class of the default model (public no-arg constructor)
 * controller=&lt;tool id&gt;              the frame controller tool
 * pages=&lt;page&gt;,&lt;page&gt;            pages built by WorkbookFrame.buildWorkbook, in tab order;
 *                                 other page.* entries can be added later by name (Tool.addChildPage)
 * page.&lt;page&gt;.title=&lt;key&gt;          tab title, a string resource key
 * page.&lt;page&gt;.controller=&lt;tool id&gt; page controller tool (optional)
 * page.&lt;page&gt;.tools=a,b | c         placement of the tools' panes: '|' separates columns from
 *                                 left to right, ',' stacks panes from top to bottom in a column
 * tool.&lt;id&gt;.class=&lt;class&gt;           tool class (public no-arg constructor)
 * tool.&lt;id&gt;.name=&lt;name&gt;            tool name (Tool.getName); defaults to the id
 * tool.&lt;id&gt;.title=&lt;key&gt;            pane title, a string resource key; defaults to the name
 * tool.&lt;id&gt;.param.&lt;p&gt;=&lt;value&gt;      tool parameter (Tool.getParameter), e.g. param.modelname=Development
 * tool.&lt;id&gt;.links=&lt;tool id&gt;,...      further tools that receive the tool's fireLinkEvent
 * datablock.&lt;name&gt;.type=&lt;type&gt;      a data block (getDataBlocks)
 * datablock.&lt;name&gt;.param.&lt;p&gt;=&lt;v&gt;   its parameters; a value with commas becomes a Vector
 * </pre>
 * Example:
 * <pre>
 * model=demo.DemoModel
 * controller=Main
 * tool.Main.class=demo.MainController
 * pages=Edit
 * page.Edit.title=page.Edit
 * page.Edit.tools=Tree | Details
 * tool.Tree.class=demo.TreeTool
 * tool.Tree.param.modelname=Development
 * tool.Details.class=demo.DetailsTool
 * </pre>
 */
public class Configuration {

	private static final String FILE_SUFFIX = ".config.properties";

	private Properties m_properties = new Properties();
	private Vector m_dataBlocks;

	private Configuration() {
	}

	/**
	 * Reads the configuration of that name; a configuration that is found nowhere is empty.
	 */
	public static Configuration load(String name) {
		Configuration configuration = new Configuration();
		String fileName = name + FILE_SUFFIX;
		InputStream in = null;
		try {
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			if (loader == null)
				loader = Configuration.class.getClassLoader();
			in = loader.getResourceAsStream(fileName);
			if (in == null) {
				File file = new File(System.getProperty("user.dir"), fileName);
				if (file.isFile())
					in = new FileInputStream(file);
			}
			if (in == null)
				System.err.println("Configuration " + fileName + " not found on the class path or in the working directory");
			else
				configuration.m_properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			System.err.println("Configuration " + fileName + " could not be read: " + e);
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
				}
		}
		return configuration;
	}

	public String getModelClassName() {
		return get("model");
	}

	public String getControllerId() {
		return get("controller");
	}

	public String[] getPageNames() {
		return split(get("pages"), ",");
	}

	public boolean hasPage(String page) {
		return get("page." + page + ".title") != null || get("page." + page + ".tools") != null
			|| get("page." + page + ".controller") != null;
	}

	public String getPageTitle(String page) {
		String title = get("page." + page + ".title");
		return title != null ? title : page;
	}

	public String getPageControllerId(String page) {
		return get("page." + page + ".controller");
	}

	/**
	 * The page's tool ids by column, each column from top to bottom.
	 */
	public String[][] getPageLayout(String page) {
		String[] columns = split(get("page." + page + ".tools"), "|");
		String[][] layout = new String[columns.length][];
		for (int i = 0; i < columns.length; i++)
			layout[i] = split(columns[i], ",");
		return layout;
	}

	public String getToolClassName(String id) {
		return get("tool." + id + ".class");
	}

	public String getToolName(String id) {
		String name = get("tool." + id + ".name");
		return name != null ? name : id;
	}

	public String getToolTitle(String id) {
		return get("tool." + id + ".title");
	}

	public Hashtable getToolParameters(String id) {
		Hashtable parameters = new Hashtable();
		String prefix = "tool." + id + ".param.";
		for (Enumeration e = m_properties.propertyNames(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			if (key.startsWith(prefix))
				parameters.put(key.substring(prefix.length()), m_properties.getProperty(key).trim());
		}
		return parameters;
	}

	public String[] getToolLinks(String id) {
		return split(get("tool." + id + ".links"), ",");
	}

	/**
	 * The data blocks in no particular order.
	 */
	public Vector getDataBlocks() {
		if (m_dataBlocks == null) {
			Hashtable blocks = new Hashtable();
			for (Enumeration e = m_properties.propertyNames(); e.hasMoreElements();) {
				String key = (String) e.nextElement();
				if (!key.startsWith("datablock."))
					continue;
				int dot = key.indexOf('.', "datablock.".length());
				if (dot < 0)
					continue;
				String blockName = key.substring("datablock.".length(), dot);
				DataBlock block = (DataBlock) blocks.get(blockName);
				if (block == null) {
					block = new DataBlock(get("datablock." + blockName + ".type"), blockName);
					blocks.put(blockName, block);
				}
				String rest = key.substring(dot + 1);
				if (rest.startsWith("param.")) {
					String[] values = split(m_properties.getProperty(key), ",");
					if (values.length == 1) {
						block.putParameter(rest.substring("param.".length()), values[0]);
					} else {
						Vector list = new Vector();
						for (int i = 0; i < values.length; i++)
							list.addElement(values[i]);
						block.putParameter(rest.substring("param.".length()), list);
					}
				}
			}
			m_dataBlocks = new Vector(blocks.values());
		}
		return m_dataBlocks;
	}

	private String get(String key) {
		String value = m_properties.getProperty(key);
		if (value == null)
			return null;
		value = value.trim();
		return value.length() == 0 ? null : value;
	}

	private static String[] split(String value, String separator) {
		if (value == null)
			return new String[0];
		StringTokenizer tokens = new StringTokenizer(value, separator);
		Vector parts = new Vector();
		while (tokens.hasMoreTokens()) {
			String part = tokens.nextToken().trim();
			if (part.length() > 0)
				parts.addElement(part);
		}
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}
}
