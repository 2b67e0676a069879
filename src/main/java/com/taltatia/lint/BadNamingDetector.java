/*
 * Flags Java classes whose name contains "helper" in any letter case, and reports an error at the
 * class name. Lint asks getApplicableNodeTypes which node kinds to hand over. It then runs the
 * visitor from createJavaVisitor over each Java file in the scope named by ISSUE's implementation.
 */
package com.taltatia.lint;

import com.android.resources.ResourceFolderType;
import com.android.tools.lint.detector.api.Category;
import com.android.tools.lint.detector.api.Detector;
import com.android.tools.lint.detector.api.Implementation;
import com.android.tools.lint.detector.api.Issue;
import com.android.tools.lint.detector.api.JavaContext;
import com.android.tools.lint.detector.api.Scope;
import com.android.tools.lint.detector.api.Severity;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import lombok.ast.AstVisitor;
import lombok.ast.ClassDeclaration;
import lombok.ast.ForwardingAstVisitor;
import lombok.ast.Node;

public class BadNamingDetector extends Detector implements Detector.JavaScanner {

    /**
     * Priority 8 on lint's 1 to 10 scale, with ERROR severity; the implementation ties the issue
     * to this detector and to single Java files.
     */
    public static final Issue ISSUE = Issue.create(
            "BadNaming",
            "Bad naming recognized. ", "Classes named \"Helper\" usually aren't that helpful. ",
            Category.CORRECTNESS,
            8,
            Severity.ERROR,
            new Implementation(BadNamingDetector.class, Scope.JAVA_FILE_SCOPE));

    @Override
    public boolean appliesTo(ResourceFolderType folderType) {
        return true;
    }

    @Override
    public EnumSet<Scope> getApplicableFiles() {
        return Scope.JAVA_FILE_SCOPE;
    }

    @Override
    public List<Class<? extends Node>> getApplicableNodeTypes() {
        return Arrays.<Class<? extends Node>>asList(
                ClassDeclaration.class
        );
    }

    @Override
    public AstVisitor createJavaVisitor(final JavaContext context) {
        return new ForwardingAstVisitor() {
            @Override
            public boolean visitClassDeclaration(ClassDeclaration node) {
                // Lowercasing first lets "DateHelper", "HELPERS" and "helperUtils" all match,
                // since each becomes a string containing "helper".
                if (node.astName().astValue().toLowerCase().contains("helper")) {
                    // The location is taken from the name node, so the report marks the class name
                    // rather than the whole declaration.
                    context.report(ISSUE,
                            context.getLocation(node.astName()),
                            "Detected class which contains \"helper\" in its name. ");
                }
                // Hands back the inherited result, so the forwarding visitor's default decides how
                // traversal continues after a match or a miss.
                return super.visitClassDeclaration(node);
            }
        };
    }
}
