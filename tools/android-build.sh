#!/usr/bin/env bash
# Android build step that Maven runs at generate-sources (pom.xml, exec-maven-plugin):
# unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the
# class paths (main AARs into target/classes, test-only AARs into target/test-classes), runs
# Debian's aapt over the app's res and the AARs' res to make R.java and the resource APK, tells
# Robolectric where that APK is, and makes the web stand-in's certificates.
set -euo pipefail
base=${1:?project directory}
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] ||
  { echo "android-build: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }

resdirs=() packages=()
for aar in "$target"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  out=$target/aar/$name
  if [ ! -f "$out/.done" ]; then
    rm -rf "$out" && mkdir -p "$out" && unzip -q -o "$aar" -d "$out"
    # aapt v1 cannot read <id name="x"/> in values files
    if [ -d "$out/res" ]; then
      find "$out/res" -name '*.xml' -path '*/values*' -exec \
        sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$out/.done"
  fi
  classes=$target/test-classes
  [ -f "$target/aars/main/$name.aar" ] && classes=$target/classes
  mkdir -p "$classes"
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*' >/dev/null
  done
  if [ -f "$target/aars/main/$name.aar" ] && [ -d "$out/res" ]; then
    resdirs+=(-S "$out/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)")
  fi
done

gen=$target/generated-sources/r
mkdir -p "$gen" "$target/test-classes/com/android/tools"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${resdirs[@]}" -I "$framework" -J "$gen" -F "$target/app.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
EOF

bash "$base/stubs/web/certs.sh" "$target/standin"
