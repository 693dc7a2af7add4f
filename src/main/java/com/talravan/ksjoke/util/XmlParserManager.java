/*
 * Parses an XML stream with SAX and reports each element as it starts, passing its name and a
 * table of its attributes to the callback given at construction. Parse errors propagate to the
 * caller. The stream is closed afterwards whether parsing succeeds or fails.
 */
package com.talravan.ksjoke.util;

import java.io.InputStream;
import java.util.Hashtable;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.talravan.ksjoke.struct.XmlCallBack;

/**
 * XML 解析: 每个元素开始时回调 xmlcallback(元素名, 属性表 Hashtable<String, String>)
 */
public class XmlParserManager {
	private XmlCallBack m_callback;

	public XmlParserManager(XmlCallBack callback) {
		m_callback = callback;
	}

	public void ParserXml(InputStream is) throws Exception {
		try {
			SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
			parser.parse(is, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName,
						String qName, Attributes attributes) throws SAXException {
					// A parser that is not namespace-aware can leave localName empty, so the
					// qualified name is used instead. The same fallback applies to attribute keys
					// below.
					String name = (localName != null && localName.length() > 0) ? localName
							: qName;
					Hashtable<String, String> hash = new Hashtable<String, String>();
					for (int i = 0; i < attributes.getLength(); i++) {
						String key = attributes.getLocalName(i);
						if (key == null || key.length() == 0)
							key = attributes.getQName(i);
						hash.put(key, attributes.getValue(i));
					}
					// With no callback the document is still parsed fully, but nothing is
					// reported.
					if (m_callback != null)
						m_callback.xmlcallback(name, hash);
				}
			});
		} finally {
			is.close();
		}
	}
}
