#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that maven-dependency-plugin copied into
# target/aars (their classes go to target/classes, the test AARs' to target/test-classes), then
# runs aapt over src/main/res, stubs/res and every AAR's res: it writes the R classes of this
# project, of com.sangcomz.fishbun and of each AAR package, and the resource apk that Robolectric
# reads through com/android/tools/test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar"

unpack_classes() { # aar-dir, classes-dir
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null
  done
  return 0
}

packages=(com.sangcomz.fishbun)
res_args=(-S "$base/src/main/res" -S "$base/stubs/res")
for aar in "$t"/aars/main/*.aar; do
  d="$t/aar/$(basename "$aar" .aar)"
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  unpack_classes "$d" "$t/classes"
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  if [ -d "$d/res" ]; then
    # aapt (v1) reads neither <id name=...>, format on android: attrs in a styleable, nor @id/ refs
    # to ids declared elsewhere
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
done
for aar in "$t"/aars/test/*.aar; do
  d="$t/aar/test-$(basename "$aar" .aar)"
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  unpack_classes "$d" "$t/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'lib.mapkit.core.flutter' | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -A "$base/src/main/assets" -I "$framework" \
  "${res_args[@]}" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --custom-package lib.mapkit.core.flutter --extra-packages "$extra"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=lib.mapkit.core.flutter
EOF
