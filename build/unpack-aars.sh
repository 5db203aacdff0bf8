#!/usr/bin/env bash
# Maven puts no AAR on the class path: unpack each AAR's classes.jar (and libs/*.jar) into target/classes.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar-x"
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  stamp="$target/aar-x/$name.done"
  [ -e "$stamp" ] && continue
  rm -rf "$target/aar-x/$name"; mkdir -p "$target/aar-x/$name"
  unzip -qo "$aar" -d "$target/aar-x/$name"
  for jar in "$target/aar-x/$name"/classes.jar "$target/aar-x/$name"/libs/*.jar; do
    [ -e "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  touch "$stamp"
done
