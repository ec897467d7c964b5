/*
 * Turns an XML theme list held in memory into ThemeItem objects and applies server addresses found
 * in it. parseXml runs a pull-parser loop: an item start tag opens a new ThemeItem, and text
 * events remember the latest text. End tags for name and author copy that text into the open item,
 * which is added to themes when its item tag closes. A config tag's first three attributes are
 * pushed into OnThemesActivity as the xml, wallpaper and screens servers. Call parseXml before
 * getThemes; an exception stops the loop and keeps the items already added.
 */
package com.dravitra.youbasha.ui.themeserver;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

final class ThemeListParser {

    /**
     * Filled only by parseXml and returned by reference from getThemes, so a second parse on the
     * same instance appends to the same list.
     */
    private ArrayList<ThemeItem> themes;
    private String xmlText;

    ThemeListParser(String xmlText) {
        this.xmlText = xmlText;
        this.themes = new ArrayList<>();
    }

    // Unused integer decoder.
    private static int decode(int value) {
        // Each byte is XORed with the constant and masked to 8 bits, so the constant's upper bytes
        // have no effect.
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0xa86c8164;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Decodes an obfuscated string.
    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x3b3d5));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x5846a107));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xe09945e));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

    final ArrayList<ThemeItem> getThemes() {
        return themes;
    }

    final void parseXml() {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            xpp.setInput(new StringReader(xmlText));
            int eventType = xpp.getEventType();

            // These names are compared with equalsIgnoreCase below, so the feed's tag letter case
            // does not matter.
            String itemTag = decode("").intern();
            String nameTag = decode("").intern();
            String authTag = decode("").intern();
            String confTag = decode("").intern();

            // loading is true only between an item's start and end tags, so name and author tags
            // outside an item are ignored and currentItem is non-null whenever it is used.
            boolean loading = false;
            ThemeItem currentItem = null;
            // Holds only the latest TEXT event, so an element's text must be the last text seen
            // before its end tag; whitespace between tags also overwrites it.
            String currentText = "";

            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName returns null for TEXT events, but only the START_TAG and END_TAG
                // branches dereference tagName, and there it is set.
                String tagName = xpp.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (tagName.equalsIgnoreCase(itemTag)) {
                            currentItem = new ThemeItem();
                            loading = true;
                        }
                        if (tagName.equalsIgnoreCase(confTag)) {
                            try {
                                // Attributes are read by position, not by name, so their order in
                                // the feed matters; a config tag with fewer than three attributes
                                // throws before any setter runs, and none are applied.
                                String xmlServer = xpp.getAttributeValue(0);
                                String wallServer = xpp.getAttributeValue(1);
                                String screensServer = xpp.getAttributeValue(2);
                                OnThemesActivity.setScreensServer(screensServer);
                                OnThemesActivity.setWallServer(wallServer);
                                OnThemesActivity.setXmlServer(xmlServer);
                            } catch (Exception e) {
                                //Lets just ignore it
                            }
                        }
                        break;
                    case XmlPullParser.TEXT:
                        currentText = xpp.getText();
                        break;
                    case XmlPullParser.END_TAG:
                        if (loading) {
                            if (tagName.equalsIgnoreCase(itemTag)) {
                                themes.add(currentItem);
                                loading = false;
                            } else if (tagName.equalsIgnoreCase(nameTag)) {
                                // buildUrls runs right after the name is set because the thumbnail
                                // and wallpaper URLs are derived from it.
                                currentItem.setName(currentText);
                                currentItem.buildUrls();
                            } else if (tagName.equalsIgnoreCase(authTag)) {
                                currentItem.setAuthor(currentText);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // next() advances to the following event; an exception here or anywhere in the
                // loop jumps to the outer catch and ends parsing with no error reported.
                eventType = xpp.next();
            }
        } catch (Exception e) {
        }
    }

}
