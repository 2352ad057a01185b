// Stand-in for androidx PreferenceInflater: builds androidx.preference objects from preference XML (short tags or full class names).
package a.u;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class i_2 {
    private final Context context;

    public i_2(Context context, j manager) {
        // The manager argument is dropped; androidx keeps it and attaches the inflated root to
        // that manager's hierarchy.
        this.context = context;
    }

    /** inflate(parser, root): the XML's children go into root when given, else into the XML's own root. */
    public Preference c(XmlPullParser parser, PreferenceGroup root) {
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            }
            if (type != XmlPullParser.START_TAG) {
                throw new InflateException(parser.getPositionDescription() + ": No start tag found!");
            }
            AttributeSet attrs = Xml.asAttributeSet(parser);
            Preference result = root != null ? root : create(parser, attrs);
            inflateChildren(parser, result, attrs);
            return result;
        } catch (XmlPullParserException | IOException e) {
            throw new InflateException(parser.getPositionDescription() + ": " + e.getMessage(), e);
        }
    }

    private void inflateChildren(XmlPullParser parser, Preference parent, AttributeSet attrs)
            throws XmlPullParserException, IOException {
        int depth = parser.getDepth();
        int type;
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                && type != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_TAG) {
                // intent and extra tags become class lookups that fail here, while androidx reads
                // them into the parent's Intent and its extras.
                Preference child = create(parser, attrs);
                ((PreferenceGroup) parent).addPreference(child);
                inflateChildren(parser, child, attrs);
            }
        }
    }

    private Preference create(XmlPullParser parser, AttributeSet attrs) {
        String name = parser.getName();
        if (name.indexOf('.') < 0) {
            name = "androidx.preference." + name;
        }
        try {
            return (Preference) Class.forName(name).getConstructor(Context.class, AttributeSet.class)
                    .newInstance(context, attrs);
        } catch (ReflectiveOperationException e) {
            throw new InflateException(parser.getPositionDescription() + ": Error inflating class " + name, e);
        }
    }
}
