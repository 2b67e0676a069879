package com.taltatia.lint;

import com.android.resources.ResourceFolderType;
import com.android.tools.lint.detector.api.Category;
import com.android.tools.lint.detector.api.Detector;
import com.android.tools.lint.detector.api.Implementation;
import com.android.tools.lint.detector.api.Issue;
import com.android.tools.lint.detector.api.JavaContext;
import com.android.tools.lint.detector.api.Location;
import com.android.tools.lint.detector.api.Scope;
import com.android.tools.lint.detector.api.Severity;

import java.util.EnumSet;
import java.util.List;

import lombok.ast.AstVisitor;
import lombok.ast.Node;

public class TodoCommentDetector extends Detector implements Detector.JavaScanner {

    public static final Issue ISSUE = Issue.create(
            "TodoComment",
            "Todo comment to be resolved. ", "Comments that point out code-parts that need attention are fine. " +
                    "But they should be fixed at some point! ",
            Category.CORRECTNESS,
            4,
            Severity.WARNING,
            new Implementation(TodoCommentDetector.class, Scope.JAVA_FILE_SCOPE));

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
        return null;
    }

    @Override
    public AstVisitor createJavaVisitor(final JavaContext context) {

        String source = context.getContents();
        if (source != null) {
            // Stopping one short of the last character keeps charAt(i + 1) inside the string for
            // every index the loop visits.
            int n = source.length() - 1;
            for (int i = 0; i < n; i++) {
                char c = source.charAt(i);
                if (c == '\\') {
                    // Together with the loop's own increment, this skips the character after a
                    // backslash, so that character is never taken as the start of a comment.
                    i++; // skip the escaped character
                } else if (c == '/') {
                    char next = source.charAt(i + 1);
                    if (next == '/') {
                        int start = i + 2;
                        int end = source.indexOf('\n', start);
                        if (end == -1) {
                            end = n;
                        }

                        Location location = Location.create(context.file, source, i, end);
                        TodoCommentDetector.this.checkComment(context, source.substring(start, end), location);
                    } else if (next == '*') {
                        int start = i + 2;
                        int end = source.indexOf("*/", start);
                        if (end == -1) {
                            end = n;
                        }

                        Location location = Location.create(context.file, source, i, end + 2);
                        TodoCommentDetector.this.checkComment(context, source.substring(start, end), location);
                    }
                }
            }
        }
        return null;
    }

    private void checkComment(JavaContext context, String comment, Location location) {
        if (comment.toLowerCase().contains(("todo"))) {
            context.report(ISSUE,
                    location,
                    "Todo comment needs to be resolved. ");
        }
    }
}
