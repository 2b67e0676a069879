/*
 * Reports an error at each call written as Observable.create(...) whose receiver is a plain name
 * reference spelled exactly "Observable". Lint hands each MethodInvocation node to the visitor
 * from createJavaVisitor. Calls whose first child is some other node kind fall through to the
 * inherited handling without being checked.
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
import lombok.ast.ForwardingAstVisitor;
import lombok.ast.MethodInvocation;
import lombok.ast.Node;
import lombok.ast.VariableReference;

public class ObservableCreateDetector extends Detector implements Detector.JavaScanner {

    /**
     * Priority 8 with ERROR severity, limited to single Java files like the other Java detectors
     * here.
     */
    public static final Issue ISSUE = Issue.create(
            "ObservableCreateCall",
            "Possible miss-use of Observable.create(...)",
            "Most likely Observable creation should rather be handled through calls to.: .just/.defer/.only calls. ",
            Category.CORRECTNESS,
            8,
            Severity.ERROR,
            new Implementation(ObservableCreateDetector.class, Scope.JAVA_FILE_SCOPE));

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
                MethodInvocation.class
        );
    }

    @Override
    public AstVisitor createJavaVisitor(final JavaContext context) {
        return new ForwardingAstVisitor() {

            @Override
            public boolean visitMethodInvocation(MethodInvocation node) {
                // The receiver is taken to be the node's first child; any other node kind there
                // means there is no simple named receiver to compare.
                if (!(node.getChildren().get(0) instanceof VariableReference)) {
                    return super.visitMethodInvocation(node);
                }
                else {
                    VariableReference ref = (VariableReference) node.getChildren().get(0);
                    // Both checks must pass. Observable.just(...) fails the second check, while
                    // any name reference spelled Observable that calls create passes both.
                    if (ref.astIdentifier().toString().equals("Observable")
                            && node.getDescription().equals("create")) {
                        context.report(ISSUE,
                                context.getLocation(node),
                                "Observable creation should be handled through calls to.: .just/.defer/.only calls. ");
                        // Returning true instead of the inherited result tells the lombok.ast
                        // visitor to skip this call's children, so nothing inside a flagged call
                        // is examined further.
                        return true;
                    }
                    return super.visitMethodInvocation(node);
                }
            }
        };
    }
}
