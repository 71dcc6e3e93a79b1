/*
 * Walks a DOM tree along a slash-separated path, taking one child step per segment. It returns the
 * text of the first child of the node it reaches, or null when any step finds no match.
 */
package com.talsarel.ads.util;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is a utility class for XML operation.
 * 
 * @ClassName: XmlUtils
 */

public final class XmlUtils {

    /**
     * Returns the text of the node at a slash-separated path such as
     * /root/child[2], or null if no such node exists.
     */
    public static String getXmlValue(Document doc, String xPath) {
        String[] arr = xPath.split("/");
        Node textNode = doc.getDocumentElement();
        Node tmpNode;
        // The first segment stands for the document element, and its name is not checked, so steps
        // start at arr[2]. For example, "/root/child[2]" splits into ["", "root", "child[2]"] and
        // takes one step, to the second child named child.
        for (int i = 1; textNode != null && i != arr.length - 1; i++) {
            String nodeName = arr[i + 1];
            int a = nodeName.indexOf("[");
            String name;
            if (a == -1) {
                name = nodeName;
            } else {
                name = nodeName.substring(0, a);
            }
            int c = nodeName.indexOf("[");
            int num;
            if (c == -1) {
                num = 1;
            } else {
                int d = nodeName.indexOf("]");
                String indexText = nodeName.substring(c + 1, d);
                if (indexText.equals("*")) {
                    num = -1;
                } else {
                    num = Integer.parseInt(indexText);
                }
            }

            NodeList list = textNode.getChildNodes();
            int tmpNumber = 1;
            boolean result = false;
            for (int j = 0; j < list.getLength(); j++) {
                tmpNode = list.item(j);
                // Names compare case-insensitively, and the count rises only on siblings with a
                // matching name, so [2] passes over text nodes and other elements.
                if (tmpNode.getNodeName().equalsIgnoreCase(name)) {
                    if (tmpNumber == num) {
                        textNode = tmpNode;
                        result = true;
                        break;
                    } else {
                        tmpNumber++;
                    }
                }
            }
            if (!result) {
                textNode = null;
            }
        }
        // A node with no children yields null. If its first child is an element rather than text,
        // DOM also returns null for its value.
        if (textNode == null || textNode.getFirstChild() == null) {
            return null;
        }
        return textNode.getFirstChild().getNodeValue();
    }

}
