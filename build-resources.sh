#!/usr/bin/env bash
# Called by the Maven build (generate-sources): opens the AARs that Maven copied to target/aars,
# puts their classes beside the app's (those that only the tests use beside the tests'), and has aapt write the R classes and the resource APK that
# Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
top=$PWD out=$PWD/target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes/com/android/tools" "$out/generated-sources/r"
res=() packages=()
for aar in "$out"/aars/*.aar; do
  dir=$out/aar/$(basename "$aar" .aar)
  mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$out/classes" && jar xf "$jar")
  done
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
# The AARs that only the tests use (Robolectric's) go beside the test classes.
mkdir -p "$out/test-classes"
for aar in "$out"/test-aars/*.aar; do
  [ -f "$out/aars/$(basename "$aar")" ] && continue
  dir=$out/aar/test/$(basename "$aar" .aar)
  mkdir -p "$dir" && (cd "$dir" && jar xf "$aar" classes.jar && cd "$out/test-classes" && jar xf "$dir/classes.jar")
done
rm -rf "$out/classes/META-INF" "$out/test-classes/META-INF"
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.albedor.ads
PROPS
