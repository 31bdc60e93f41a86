#!/usr/bin/env bash
# Developer check: regenerates R (build/prepare.sh) and compiles every main and stub source with javac into a
# temporary folder, printing javac's errors. Needs one `mvn initialize` run first (dependencies, classpath.txt).
cd "$(dirname "$0")/.."
out=$(mktemp -d)
bash build/prepare.sh >/dev/null || echo "aapt failed"
cp=$(cat target/classpath.txt):target/aar-classes/main
find src/main/java stubs/lib/java stubs/server/java target/generated-sources/r -name '*.java' 2>/dev/null > "$out/files"
javac --release 17 -encoding UTF-8 -nowarn -Xmaxerrs 100000 -proc:none -d "$out" -cp "$cp" @"$out/files" 2>&1 | grep -v '^Note:'
rm -rf "$out"
