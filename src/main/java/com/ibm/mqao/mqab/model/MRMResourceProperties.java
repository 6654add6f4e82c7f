package com.ibm.mqao.mqab.model;

import com.ibm.ivm.tools.model.ResourceProperties;
import com.ibm.ivm.tools.model.XLink;

import org.w3c.dom.Element;

/** 
 * Construct MRM default resource properties for
 * teamware schema info.
 */
public class MRMResourceProperties extends ResourceProperties {

	private static final String copyright =
		"Licensed Material - Property of Sample Vendor \n"
			+ "Sample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Sample Vendor Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

	/**
	 * Neither constructor here assigns this field.
	 */
	protected ResourceProperties m_properties;

	/*
	 * Constructs resource properties.
	 * 
	 * @param props com.ibm.ivm.tools.model.ResourceProperties - properties to augment
     */
	public MRMResourceProperties(
		ResourceProperties props) {
		super();
		// Copies the field values of props one by one; m_properties is left unset.
		m_iconName = props.getIcon();
		m_label = props.getLabel();
		m_hasMetadata = props.hasMetadata();
		m_xlink = props.getXlink();
		m_metadata = props.getMetadata();
	}

	/*
	 * Constructs resource properties.
	 * 
	 * @param xlink com.ibm.ivm.tools.model.XLink - X-Link for resource.
	 * @param lab java.lang.String - Label for resource.
	 * @param icon java.lang.String - Icon for resource.
	 * @param data org.w3c.dom.Element - Metadata for resource.
     */
	public MRMResourceProperties(
		XLink xlink,
		String lab, 
		String icon,  
		Element data) {
		super(xlink, lab, icon, data);
	}

	/**
	 * Get the descoped metadata attribute, or null without metadata.
	 * 
	 * @return java.lang.String
	 */
	public String getDescoped() {
		// Each getter tests m_hasMetadata, not m_metadata. A true flag with null metadata
		// therefore throws NullPointerException. Under DOM, a missing attribute yields an empty
		// string, not null.
		if (m_hasMetadata) {
			return m_metadata.getAttribute("descoped");
		} else {
			return null;
		}
	}

	/**
	 * Get the elementRef metadata attribute, or null without metadata.
	 * 
	 * @return java.lang.String
	 */
	public String getElementRef() {
		if (m_hasMetadata) {
			return m_metadata.getAttribute("elementRef");
		} else {
			return null;
		}
	}

	/**
	 * Get the elementRefName metadata attribute, or null without metadata.
	 * 
	 * @return java.lang.String
	 */
	public String getElementRefName() {
		if (m_hasMetadata) {
			return m_metadata.getAttribute("elementRefName");
		} else {
			return null;
		}
	}

	/**
	 * Get the finalized metadata attribute, or null without metadata.
	 * 
	 * @return java.lang.String
	 */
	public String getFinalized() {
		if (m_hasMetadata) {
			return m_metadata.getAttribute("finalized");
		} else {
			return null;
		}
	}

	/**
	 * Get the identifier metadata attribute, or null without metadata.
	 * 
	 * @return java.lang.String
	 */
	public String getIdentifier() {
		if (m_hasMetadata) {
			return m_metadata.getAttribute("identifier");
		} else {
			return null;
		}
	}

	/**
	 * Get the status metadata attribute, or null without metadata.
	 * 
	 * @return java.lang.String
	 */
	public String getStatus() {
		if (m_hasMetadata) {
			return m_metadata.getAttribute("status");
		} else {
			return null;
		}
	}

	/**
	 * Get the typeRef metadata attribute, or null without metadata.
	 * 
	 * @return java.lang.String
	 */
	public String getTypeRef() {
		if (m_hasMetadata) {
			return m_metadata.getAttribute("typeRef");
		} else {
			return null;
		}
	}

	/**
	 * Get the typeRefName metadata attribute, or null without metadata.
	 * 
	 * @return java.lang.String
	 */
	public String getTypeRefName() {
		if (m_hasMetadata) {
			return m_metadata.getAttribute("typeRefName");
		} else {
			return null;
		}
	}
}
