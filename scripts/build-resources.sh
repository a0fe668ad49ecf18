#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by the pom in generate-sources:
# - unpacks the AARs that the dependency plugin copied into target/aars, and puts their classes
#   on the class path (main AARs into target/classes, test-only ones into target/test-classes);
# - compiles every library res/ folder and src/main/res with aapt2 and links them, against the
#   API 29 framework of Debian's android-framework-res, into target/resources.apk and the R
#   classes of the app and of each library package (androidx.cardview keeps its R.java in source,
#   so its ids are pinned by scripts/stable-ids.txt);
# - writes the test_config.properties that tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

# $1: folder of .aar files, $2: folder their classes go to.
unpack() {
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$t/aar/$(basename "$aar" .aar)
        [ -d "$dir" ] && continue
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && (cd "$2" && jar xf "$jar")
        done
        rm -rf "$2/META-INF/MANIFEST.MF"
    done
}
unpack "$t/aars/main" "$t/classes"
unpack "$t/aars/test" "$t/test-classes"

# Compile each library's res/ and collect the packages that need an R class.
mkdir -p "$t/aapt"
links=()
packages=()
for aar in "$t"/aars/main/*.aar; do
    dir=$t/aar/$(basename "$aar" .aar)
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    flat=$t/aapt/$(basename "$dir").zip
    [ -e "$flat" ] || aapt2 compile --dir "$dir/res" -o "$flat"
    links+=(-R "$flat")
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
    [ "$package" = androidx.cardview ] || packages+=("$package")
done

# The app's own resources come last, so they override the libraries'.
rm -f "$t/aapt/app.zip"
aapt2 compile --dir src/main/res -o "$t/aapt/app.zip"
links+=(-R "$t/aapt/app.zip")

rm -rf "$t/generated-sources/r"
mkdir -p "$t/generated-sources/r"
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${links[@]}" --stable-ids scripts/stable-ids.txt \
    --java "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -o "$t/resources.apk"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.apk
android_custom_package=br.com.elnorel.vtr
EOF
