package com.taltatia.lint;

import com.android.resources.ResourceFolderType;
import com.android.tools.lint.detector.api.Category;
import com.android.tools.lint.detector.api.Implementation;
import com.android.tools.lint.detector.api.Issue;
import com.android.tools.lint.detector.api.LayoutDetector;
import com.android.tools.lint.detector.api.Scope;
import com.android.tools.lint.detector.api.Severity;
import com.android.tools.lint.detector.api.Speed;
import com.android.tools.lint.detector.api.XmlContext;

import java.util.Arrays;
import java.util.Collection;

import org.w3c.dom.Attr;

/**
 * Warns when an id attribute in a layout resource has an underscore anywhere in its value.
 * appliesTo limits the detector to layout folders, and getApplicableAttributes names the one
 * attribute that lint should pass to visitAttribute. The report points at the attribute's value,
 * not at its name.
 */
public class LayoutIdNamingDetector extends LayoutDetector {

    public static final Issue ISSUE = Issue.create(
            "InvalidLayoutId",
            "Underscores in layout id's aren't preferred. ", "Use a camel-case name that describe's the whats and wheres of the element instead. ",
            Category.CORRECTNESS,
            6,
            Severity.WARNING,
            new Implementation(LayoutIdNamingDetector.class, Scope.RESOURCE_FILE_SCOPE));

    @Override
    public boolean appliesTo(ResourceFolderType folderType) {
        // Other resource folder types such as values or drawable are skipped, even though the
        // issue's scope covers resource files in general.
        return folderType == ResourceFolderType.LAYOUT;
    }

    @Override
    public Speed getSpeed() {
        return Speed.NORMAL;
    }

    @Override
    public Collection<String> getApplicableAttributes() {
        return Arrays.asList(
                "id"
        );
    }

    @Override
    public void visitAttribute(XmlContext context, Attr attribute) {
        // "@+id/login_button" is reported while "@+id/loginButton" is not, because the check only
        // looks for a literal underscore in the whole value.
        if (attribute.getValue().contains("_")) {
            context.report(ISSUE,
                    context.getValueLocation(attribute),
                    "Use camelcase for id's instead of underscores. ");
        }
    }
}
