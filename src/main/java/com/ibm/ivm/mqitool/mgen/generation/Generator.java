package com.ibm.ivm.mqitool.mgen.generation;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.mgen.IAppConstants;
import com.ibm.ivm.mqitool.mgen.MGenErrorMessageKey;
import com.ibm.ivm.mqitool.mgen.MessageGenerationMessages;
import com.ibm.ivm.mqitool.mgen.common.FieldValue;
import com.ibm.ivm.mqitool.mgen.common.MessageGenField;
import com.ibm.ivm.mqitool.mgen.common.MessageValueField;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.xml.parser.TXElement;

import java.util.Random;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This is the class responsible for generating messages.
 * The class generates a new random generator and builds a generation
 * tree according to the XMI given.
 * Then, it generates the messages.
 * It also generates the generation functions, according to the
 * profile and the XMI.
 * 
 */

public class Generator implements IAppConstants, MGenErrorMessageKey
{
	// the model elements
	private static MessageGenField genTree;
	/**
	 * Static, so every Generator instance shares one message list; generateMessages on any
	 * instance clears it and refills it for all.
	 */
	private static Vector messages = new Vector();
	
	private Element messageType;
	private String profile;
	private static int numMessages;

	/**
	 * Static and shared: the seed is read from the profile in extractGeneralProperties and used
	 * when buildGenerationTree creates randomGen, so the same seed yields the same sequence of
	 * messages.
	 */
	private static int seed;
	/**
	 * Static so generation functions created by reflection can fetch it through getRandomGen(); it
	 * is null until buildGenerationTree has run.
	 */
	private static Random randomGen;
	
	private Tool tool;
	
    /**
     * The contructor gets the tool, so it can use it to get the model from it.
     * @param tool - the MG tool
     */
	public Generator(Tool tool)
	{
		this.tool = tool;
	}
	
	/**
	 * Creates a generator for the given message type and profile name, taking the model from the
	 * tool.
	 */
	public Generator(Tool tool, Element messageType, String profile)
	{
		this.tool = tool;
		this.messageType = messageType;
		this.profile = profile;
	}

	/**
	 * This method builds the generation tree.
	 * It builds a random generator, according to the random seed.
	 * It gets the compound that describes the message type.
	 * It invokes handleGenerationTreeCompound() to handle the compound
	 * correctly, and create a generation function according to it.
	 * It also displays the generation errors that were collected.
	 * @return false if a fatal generation error was found, true otherwise
	 */
	private boolean buildGenerationTree()
	{
		//build a random generator, according to the given seed
		randomGen= new Random(seed);	

		//get the tool's utilities
		AbstractApplicationModel appModel = (AbstractApplicationModel)(Object)tool.getDefaultModel();
		// The model is looked up by the name "Development"; a different name would return another
		// model and references would not resolve.
		IBaseModel model = (IBaseModel)(appModel.getModel("Development"));

		// get the compound that describes the message type.
		Element compRef = (Element) messageType.getElementsByTagName("MRCompoundRef").item(0);
		Element compound = model.resolveReference(compRef);

		// get the message type identifier, and create (in memory) a generation field for it.
		Element fieldID = (Element) messageType.getElementsByTagName("MRBase_identifier").item(0);
		// The root field is always marked compound (true); populateChilds relies on this to walk
		// its children.
		genTree = new MessageGenField(fieldID.getAttribute("value"),true,randomGen);
		
		String result = handleGenerationTreeCompound(compound,genTree);
		// if there are errors, they will be displayed to the user, using
		// a dialog box that summarizes all the errors that were gathered.
		if (result != null && !"".equals(result))
		{
		   MessageGenerationMessages res = MessageGenerationMessages.getInstance();
		   // Message MG0028 inside the collected text marks a fatal error; only then is generation
		   // stopped. Any other error is shown, but messages are still generated.
		   if (result.indexOf(res.getString("MG0028").trim()) != -1)
		   {
		   	JOptionPane.showMessageDialog(null,res.getString("MG0025")+result + "\n" + res.getString("MG0026"), res.getString("MG0023"), JOptionPane.ERROR_MESSAGE);
		   	return false;
		   }
		   else
		   {
		   	JOptionPane.showMessageDialog(null,res.getString("MG0025")+result, res.getString("MG0023"), JOptionPane.ERROR_MESSAGE);
		   }
		}
		return true;			
	}
	
	/**
	 * This method returns a string that describes an error that occurred in this generation function.
	 * It also adds the generation function to the generation field given 
	 * Now, the method returns one String, which describes all the errors in the generation function.
	 * It gets the field element (which contains the profile), the profile modal, and the element type
	 * in order to calculate the generation functions.
	 * It iterates over all the generation functions defined in the profile.
	 * It also initializes each generation function according to the GenerationFunction (XMI) model.
	 * For each generation function it collects its errors in the local genertionErrors string variable.
	 */
    private static String calcGenerationFunctions(MessageGenField genField, Element profile)
    {
    	// Passing a null element type means the function gets no field type, as for compound
    	// fields.
    	return calcGenerationFunctions(genField, profile, null);
    }

	private static String calcGenerationFunctions(MessageGenField genField, Element profile,
												  String elementType)
	{
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
		MessageGenerationMessages res = MessageGenerationMessages.getInstance();
		String genertionErrors = "";
		String genError = null, probabilityError = null;
		int prob;
		int totalProbability = 0;
		String functionName = new String();

		NodeList funcs = profile.getElementsByTagName("GenerationFunction");
		for (int i=0; i < funcs.getLength(); i++)
		{
			Element function = (Element)funcs.item(i);
			String title = function.getAttribute("title");
			// get probability value. In case it is invalid probability a relevant errors will be returned. 
			prob = new Integer(function.getAttribute("probability")).intValue();
			// Each probability is a percentage in 0..100. Only the last out-of-range error is kept
			// until it is reported with this function's entry.
			if (prob < 0 || prob > 100)
			{
				probabilityError = res.getString("MG0041");
			}
			// The sum is checked after the loop: for example 50 + 50 passes, while 50 + 40 adds
			// MG0029/MG0017.
			totalProbability += prob;

			NodeList properties = function.getElementsByTagName("GenerationProperty");
			Object[] parameters = new Object[properties.getLength()];
			for (int j=0; j < properties.getLength(); j++)
			{
				Element property = (Element)properties.item(j);
				String propertyType = property.getAttribute("valueType");
				String propertyValue = property.getAttribute("setValue");
				// An empty setValue means the user did not set one, so the profile default is
				// used.
				if (propertyValue.equals(""))
				    propertyValue = property.getAttribute("defaultValue");
				parameters[j]=convertValue(propertyValue,propertyType);
			}

			try
			{
				// The function class is found by naming convention: a title of "Random" loads
				// com.ibm.ivm.mqitool.mgen.generation.RandomGenerationFunction.
				functionName = new StringBuffer("com.ibm.ivm.mqitool.mgen.generation.").append(title).append("GenerationFunction").toString();
				GenerationFunction genFunc = (GenerationFunction)Class.forName(functionName).newInstance();
				// The percentage is turned into a fraction, so 50 becomes 0.5f. The instance that
				// is added is the one getFunction returns, not the reflective prototype.
				GenerationFunction genFuncInst = genFunc.getFunction(elementType,(float)(prob*0.01),parameters);

				genField.addGenerationFunction(genFuncInst);

				if ((genError= genFuncInst.getErrMsg()) != null || probabilityError != null)
				{
					genError = (genError== null)? "" :genError;
					probabilityError = (probabilityError== null)? "" : new StringBuffer("     ").append(probabilityError).toString();
					// Each entry is numbered from 1 in profile order, for example "2) Random:\n"
					// followed by its messages.
					genertionErrors += new StringBuffer("").append(i+1).append(") ").append(genFuncInst.getGenFuncName()).append(":\n").append(genError).append(probabilityError).toString();

					probabilityError = null;
					genError=null;
				}
			}
			catch (ClassNotFoundException e)
			{
				// A class that is missing or cannot be created is reported at once and skipped; it
				// adds nothing to the returned error text or the field.
				String errMsg = res.getString("MG0010", functionName);
				toolkit.displayError(null, errMsg, false);
			}
			catch (InstantiationException e)
			{				
				String errMsg = res.getString("MG0010", functionName);
				toolkit.displayError(null, errMsg, false);
			}
			catch (IllegalAccessException e)
			{				
				String errMsg = res.getString("MG0010", functionName);
				toolkit.displayError(null, errMsg, false);
			}			
		}
		if (totalProbability != 100)
		{
			genertionErrors += res.getString("MG0029") + " " + res.getString("MG0017");
		}
		if (genertionErrors.equals(""))
			return null;
		else
		{
			// The field name heads the error block so the summary dialog shows which field each
			// error belongs to.
			return new StringBuffer(String.valueOf(genField.getName())).append(":\n").append(genertionErrors).toString();
		}
	}
	
	/**
	 * This method converts the value to the correct
	 * format, according to the type.
	 * If the type is "Default" then it does not convert the value.
	 * If the value is Integer, then it converts it to an Integer object.
	 * If the value is Float, then it converts it to an Float object.
	 * If the value is Boolean, then it converts it to a Boolean object.
	 * Any other type yields null.
	 * @param value - the value to be converted
	 * @param type - the type of the object
	 * @return - the object which holds the converted vaue.
	 */
	private static Object convertValue(String value, String type)
	{
		Object convertValue =null;
		// These are separate ifs, not else-ifs, but the type names are distinct so at most one
		// branch runs. An unknown type such as "String" returns null.
		if (type.equals("Default"))
			convertValue = value;
		if (type.equals("Integer"))
			convertValue = new Integer(value);
		if (type.equals("Float"))
			convertValue = new Float(value);
		// Only "0" means false; every other string, "false" included, becomes true.
		if (type.equals("Boolean"))
			if (value.equals("0"))
				convertValue = new Boolean(false);
			else
				convertValue = new Boolean(true);
		return convertValue;

	}

	/**
	 * This method gets the general properties from the
	 * given profile element.
	 * The method gets the "Message Generation Profile"
	 * which has to be there. (it checks if it is null, but if it is there
	 * is a bug).
	 * It goes over the profile properties (i.e. Random Seed and
	 * Number of Messages), and extracts each property's set value
	 * or default value.
	 */
	private void extractGeneralProperties()
	{
		NodeList profiles = messageType.getElementsByTagName("MessageGenerationProfile");
		Element profileElm = searchProfile(profiles);
		if (profileElm != null)
		{
			NodeList properties = profileElm.getElementsByTagName("GenerationProperty");
			for (int i = 0; i < properties.getLength(); i++)
			{
				Element property = (Element) properties.item(i);
				String propertyName = property.getAttribute("title");
				String propertyValue = property.getAttribute("setValue");
				if (propertyValue.equals(""))
					propertyValue = property.getAttribute("defaultValue");
				// Every property whose title is not "Random Seed" is treated as the message count,
				// so an extra property would overwrite numMessages.
				if (propertyName.equals("Random Seed"))
				{
					// A missing profile leaves seed and numMessages at their values from the
					// previous run, since both are static.
					seed = (new Integer(propertyValue)).intValue();
				}
				else
				{
					numMessages = (new Integer(propertyValue)).intValue();
				}
			}

		}
	}

	/**
	 * This method gets the field type (e.g. String, Integer..etc)
	 * and returns the the relevant integer:
	 * String 0, Integer 1, Boolean 2, Float 3, Binary 4.
	 */
	private static int fieldType(String elementType)
	{
		// An unknown type name falls back to 0, the String code.
		int type = STRING; // default
		if (elementType.equals("String"))
		{
			type = STRING;
		}
		if (elementType.equals("Float"))
		{
			type = FLOAT;
		}
		if (elementType.equals("Integer"))
		{
			type = INTEGER;
		}
		if (elementType.equals("Boolean"))
		{
			type = BOOLEAN;
		}

		if (elementType.equals("Binary"))
		{
	     	type = BINARY;
		}

		return type;
	}

	/**
	 * This method calculates teh number of occurrences in the field element given.
	 * It searches for the Custom Wire Format, gets its attribute list and looks
	 * for "Repeat Count". If there is no such attribute it puts 1, else it puts the Repeat Count value.
	 * @param field - MRTypeElement (xmi element)
	 * @return number of occurrences {1, *}
	 */
	private int findRepeatCount(Element field)
	{
		Integer repeatCount = new Integer(1); // default
		NodeList groups = field.getElementsByTagName("AttributeGroup");
		for (int i = 0; i < groups.getLength(); i++)
		{
			Element group = (Element)groups.item(i);
			String title = group.getAttribute("xmi.label");
			if (title.equals("Custom Wire Format"))
			{
				NodeList attrs = group.getElementsByTagName("Attribute");
				for (int j = 0; j < attrs.getLength(); j++)
				{
					Element attr = (Element)attrs.item(j);
					String name = attr.getAttribute("xmi.label");
					if (name.equals("Repeat Count"))
					{
						String value = attr.getAttribute("value");
						// An empty Repeat Count attribute keeps the default of 1; a non-numeric
						// value throws NumberFormatException.
						if (!value.equals(""))
						{
							repeatCount = new Integer(value);
						}			
					}
				}
			}
		}
		return repeatCount.intValue();
	}
	
	/**
	 * Generates the messages in the generation model,
	 * according to the tree built in advance.
	 * If building the tree has failed, then no messages
	 * are generated.
	 * Otherwise, the messages are generated as described
	 * in the populateMessages() method.
	 * If an out of memory error occurred, an error is displayed.
     * @param fileName - not used
	 */
	public void generateMessages(String fileName)
	{
		MessageGenerationMessages res =MessageGenerationMessages.getInstance();
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
		// The order matters: the profile must be read first so the seed and count exist before the
		// tree and its random generator are built.
		extractGeneralProperties();
		messages.removeAllElements();
		boolean result = buildGenerationTree();
		if (result)
		{
			try
			{
				// OutOfMemoryError is caught so that a very large numMessages or repeat count
				// shows MG0023 instead of ending the tool.
				populateMessages();
			}
			catch (OutOfMemoryError e)
			{
				String msg = res.getString("MG0023");
				toolkit.displayError(null, msg, false);
			}		
		}
				
	}
	
	/**
	 * This returns the shared live Vector, not a copy, so the next generation run changes it.
	 */
	public Vector getMessages()
	{
		return messages;
	}

	public static int getNumMessages()
	{
		return numMessages;
	}

	/**
	 * @return the random generator used
	 */
	public static Random getRandomGen()
	{
		return randomGen;
	}

	/**
	 * this method handles each type in a compound.
	 * If it is simple, it adds a generation field to the generation tree,
	 * including the name, the repeat count, and the generation function (if there is one).
	 * If it is not simple (i.e. compound) it creates a generation field for it (compound) and
	 * recursively handles the compound.
	 * @param compound - the compound being handled
	 * @return the collected generation errors, or null if there are none
	 */
	private String handleGenerationTreeCompound(Element compound, MessageGenField genField)
	{
        // get the tool's utilities
		AbstractApplicationModel appModel = (AbstractApplicationModel)(Object)tool.getDefaultModel();
		IBaseModel model = (IBaseModel)(appModel.getModel("Development"));
		
		String result = "";
		NodeList profiles = compound.getElementsByTagName("FieldGenerationProfile");

		//check if field has a generation function
		if (profiles.getLength() > 0)
		{
			Element profile = searchProfile(profiles);
			// A compound's own profile gets no element type; the functions receive null as their
			// type.
			String res= calcGenerationFunctions(genField,profile);
			if (res != null)
				result += res;
		}
		
		// get the compound types 
		NodeList types = compound.getElementsByTagName("MRTypeMember");
		
		// for each type member do as follows:
		for (int i = 0; i < types.getLength(); i++)
		{		
			// get compound type element
			Element type = (Element) types.item(i);
			
			// get type (MRTypeElement) - a message reference (MRelementRef) 
			Element elmRef = (Element) (type.getElementsByTagName("MRElementRef")).item(0);
			
			// get MRElement which relevant to above type\typeElement (MessageRef)
			Element elm = model.resolveReference(elmRef);
			
			// get element id
			Element fieldID = (Element) elm.getElementsByTagName("MRBase_identifier").item(0);							
		
			// check if the element has a simple type reference; if not, it is a
			// compound element
			NodeList simples = elm.getElementsByTagName("MRSimpleRef");
			// An element with an MRSimpleRef is a leaf; otherwise its first MRCompoundRef is
			// resolved and handled recursively.
			if (simples.getLength() > 0)
			{
				// is simple element... 
				// get the simple element 
				Element simpleRef = (Element) simples.item(0);
				
				//get the type:String, integer....											   
				String elementType = simpleRef.getAttribute("title");
				
				model.resolveReference(simpleRef);
				int repeatCount = findRepeatCount(type);
				// Leaf fields are never compound (false) and repeat as many times as the member's
				// Repeat Count.
				MessageGenField genChildField = new MessageGenField(fieldID.getAttribute("value"),false,randomGen,repeatCount);
				
				// retrieve the relevant properties from generationFunction
				profiles = elm.getElementsByTagName("FieldGenerationProfile");
				if (profiles.getLength() > 0)
				{
					Element profile = searchProfile(profiles);
					String newRes = calcGenerationFunctions(genChildField,profile,elementType);
					
					// check it the value is not null
					if (newRes != null)
						result += "\n" +newRes;
				}	
				genField.addAsChild(genChildField);
			}
			// is not actually a simple element... 										
			else
			{
				//get the nested element compound element 
				NodeList compounds = elm.getElementsByTagName("MRCompoundRef");
				Element compRef = (Element) compounds.item(0);
				
				// get the compound element and handle it
				Element compElm = model.resolveReference(compRef);
				int repeatCount = findRepeatCount(type);
				MessageGenField genChildField = new MessageGenField(fieldID.getAttribute("value"),true,randomGen,repeatCount);
				String newRes = handleGenerationTreeCompound(compElm,genChildField);
				if (newRes != null)
					result += "\n" +newRes;				
				
				genField.addAsChild(genChildField);
			}			
		}
		
		if (result.equals(""))
			result = null;
		return result;
	}


	/**
	 *  just for tests!!!
	 */
	public static void main(String[] args)
	{
		randomGen= new Random(seed);	
		MessageGenField field = new MessageGenField("field",false,randomGen);
		
		Element profile = new TXElement("FieldGenerationProfile");

		Element function1 = new TXElement("GenerationFunction");
		function1.setAttribute("title","Constant");
		function1.setAttribute("probability","50");
		Element property = new TXElement("GenerationProperty");
		property.setAttribute("title","Value");
		property.setAttribute("setValue","sample");
		property.setAttribute("valueType","Default");
		function1.appendChild(property);
		profile.appendChild(function1);

		Element function2 = new TXElement("GenerationFunction");
		function2.setAttribute("title","Random");
		function2.setAttribute("probability","50");
		Element property1 = new TXElement("GenerationProperty");
		property1.setAttribute("title","letterCase");
		property1.setAttribute("setValue","0");
		property1.setAttribute("valueType","Integer");
		function2.appendChild(property1);
		
		Element property2 = new TXElement("GenerationProperty");
		property2.setAttribute("title","InitialCapitalization");
		property2.setAttribute("setValue","false");
		property2.setAttribute("valueType","Boolean");
		function2.appendChild(property2);
		
		Element property3 = new TXElement("GenerationProperty");
		property3.setAttribute("title","null Probability");
		property3.setAttribute("setValue","0");
		property3.setAttribute("valueType","Integer");
		function2.appendChild(property3);
		
		Element property4 = new TXElement("GenerationProperty");
		property4.setAttribute("title","Domain");
		property4.setAttribute("setValue","a-z");
		property4.setAttribute("valueType","Default");
		function2.appendChild(property4);
		
		Element property5 = new TXElement("GenerationProperty");
		property5.setAttribute("title","Format");
		property5.setAttribute("setValue","");
		property5.setAttribute("valueType","Default");
		function2.appendChild(property5);
		
		Element property6 = new TXElement("GenerationProperty");
		property6.setAttribute("title","StringLength");
		property6.setAttribute("setValue","Fixed");
		property6.setAttribute("valueType","Default");
		function2.appendChild(property6);
		
		// minimum and maximum length come before the fixed length
		Element property8 = new TXElement("GenerationProperty");
		property8.setAttribute("title","minLength");
		property8.setAttribute("setValue","1");
		property8.setAttribute("valueType","Integer");
		function2.appendChild(property8);
		
		Element property9 = new TXElement("GenerationProperty");
		property9.setAttribute("title","maxLength");
		property9.setAttribute("setValue","8");
		property9.setAttribute("valueType","Integer");
		function2.appendChild(property9);
		
		Element property7 = new TXElement("GenerationProperty");
		property7.setAttribute("title","length");
		property7.setAttribute("setValue","8");
		property7.setAttribute("valueType","Integer");
		function2.appendChild(property7);
		
		profile.appendChild(function2);
	
	
		calcGenerationFunctions(field,profile,"STRING");
	}

	/**
	 * This method calculates the value of the child fields.
	 * This is done be using the generateValue() method, which uses the generations that are defined
	 * in the field.
	 * If the child field is compound it recursively 'dives' into the compound
	 * and handles it.
	 * If a value cannot be generated, -1 is returned.
	 * @param genField the field in the generation tree
	 * @param valueField the field (in memory) for value calculation and saving
	 * @return 0 if all of the fields were generated successfully, -1 otherwise
	 */
	private static int populateChilds(MessageGenField genField, MessageValueField valueField)
	{
		if (!genField.isCompound())
		{
			// A leaf adds repeatCount values in order; a single null value aborts the whole
			// message.
			for (int i=0;i<genField.getRepeatCount();i++)
			{
				FieldValue value = genField.generateValue();
				if (value == null)
				{
					MessageValueField valueField1 =null;
					return -1;
				}
				valueField.addValue(value);
			}
			
			return 0;
		}
		// it is a compound field
		else
		{
			// Only compounds with no functions of their own are expanded; a compound with
			// functions gets no children populated and still returns success.
			if (genField.numFuncs() ==0)
			{
				for (int j=0;j<genField.getRepeatCount();j++)	
				{			
					for (int i=0;i<genField.numOfChildren();i++)
					{
						MessageGenField genChild = (MessageGenField)genField.getChildAt(i);
						MessageValueField field = new MessageValueField(genChild.getName(),genChild.isCompound(),genChild.getRepeatCount());
						
						int res = populateChilds(genChild,field);
						
						// The child is attached under repetition index j before the failure check,
						// so even a partly filled child is kept in the tree.
						valueField.addAsChild(field,j);
						
						if (res ==-1)
							return -1;
					}
				}
				return 0;
			}
			//  else - the compound has generation functions; nothing is populated
			else
			{		
				return 0;	
			}
		}
	}

	/**
	 * This method generates the values for the messages.
	 * This is done by the populateSingleMessage, which creates
	 * one message. If a message fails, all messages are discarded.
	 */

	private static void populateMessages()
	{
		messages.removeAllElements();
		// Messages are generated one after another from the same shared random generator, so each
		// message depends on the ones generated before it.
		for (int i = 0; i < numMessages; i++)
		{
			MessageValueField message = populateSingleMessage() ;
		    if (message == null)
		    {
				// A single failed message throws away all messages generated so far, leaving the
				// list empty.
				messages.removeAllElements();
				return;
		    }
			messages.addElement(message);
		}
	}

	/**
	 * This method generates the value for one message.
	 * This is done by running the populateChilds() method
	 * on the tree of the fields that is saved in the generation tree.
	 * @return the message, or null if a value could not be generated
	 */
	private static MessageValueField populateSingleMessage()
	{
		MessageValueField message = new MessageValueField(genTree.getName(),genTree.isCompound());
		
		int res = populateChilds(genTree,message); 
			
		if (res==-1)
			return null;
		return message;
	}

	private Element searchProfile(NodeList profiles)
	{
		Element profileElm = null;
		String name;
		// The first profile whose title equals the selected profile name wins; the method returns
		// null if none matches.
		for (int i = 0; i < profiles.getLength() && profileElm == null; i++)
		{
			name = ((Element) profiles.item(i)).getAttribute("title");
			if (name.equals(profile))
				profileElm = (Element) profiles.item(i);
		}
		return profileElm;
	}

	public void setMessageType(Element type)
	{
		messageType = type;
	}

	static void setNumMessages(int newNumMessages)
	{
		numMessages = newNumMessages;
	}

	public void setProfile(String name)
	{
		profile = name;
	}
}
