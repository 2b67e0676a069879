#!/bin/sh
# Runs the app's lint checks (com.taltatia.lint, registered by TaltatiaIssueRegistry) in lint 24.5.0, their
# host, on the sample project beside this script, whose files break each rule once. Fails if a check
# reports nothing.
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=$here/../../target/lint-sample
rm -rf "$out" && mkdir -p "$out/classes"
mvn -q -B -f "$here/pom.xml" dependency:build-classpath -Dmdep.outputFile="$out/cp.txt" > "$out/mvn.log" 2>&1 \
    || { cat "$out/mvn.log"; exit 1; }
cp=$(cat "$out/cp.txt")
# the registry jar: the checks, with the manifest attribute by which lint finds the registry
javac -nowarn -d "$out/classes" -cp "$cp" "$here"/../main/java/com/taltatia/lint/*.java
printf 'Lint-Registry: com.taltatia.lint.TaltatiaIssueRegistry\n' > "$out/MANIFEST.MF"
jar cfm "$out/taltatia-lint.jar" "$out/MANIFEST.MF" -C "$out/classes" .
# the sample has no compiled classes: LintError would only say so
report=$(ANDROID_LINT_JARS="$out/taltatia-lint.jar" java -cp "$cp" com.android.tools.lint.Main --quiet \
    --disable LintError --check BadNaming,ObservableCreateCall,TodoComment,InvalidLayoutId "$here/project")
echo "$report"
for id in BadNaming ObservableCreateCall TodoComment InvalidLayoutId; do
    echo "$report" | grep -q "\[$id\]" || { echo "lint-sample: $id reported nothing" >&2; exit 1; }
done
