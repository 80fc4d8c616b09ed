#!/bin/bash
# Unpacks each AAR in $1 into target/aar/<name> and its classes.jar into the class folder $2
# (Maven puts no AAR on a class path). Prints "-S <res> <package>" for each AAR that has resources.
set -e
mkdir -p "$2"
for aar in "$1"/*.aar; do
  [ -f "$aar" ] || continue
  dir=target/aar/$(basename "$aar" .aar)
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d "$2" 'android/*' 'androidx/*' 'com/*' 'bolts/*' 2>/dev/null || true  # some hold an empty jar
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    echo "$dir/res $(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)"
  fi
done
