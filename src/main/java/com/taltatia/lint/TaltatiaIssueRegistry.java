package com.taltatia.lint;

import com.android.tools.lint.client.api.IssueRegistry;
import com.android.tools.lint.detector.api.Issue;

import java.util.Arrays;
import java.util.List;

/**
 * Exposes the four custom issues to lint; an issue left out of getIssues is not reported through
 * this registry, even if its detector class exists.
 */
public class TaltatiaIssueRegistry extends IssueRegistry {

    @Override
    public List<Issue> getIssues() {
        return Arrays.asList(
                BadNamingDetector.ISSUE,
                ObservableCreateDetector.ISSUE,
                TodoCommentDetector.ISSUE,
                LayoutIdNamingDetector.ISSUE
        );
    }
}
