#!/usr/bin/env bash
# Installs what a new machine lacks for the build: Debian's aapt and framework-res (API 29), unzip.
set -euo pipefail
need=()
for p in aapt android-framework-res unzip; do
  dpkg -s "$p" >/dev/null 2>&1 || need+=("$p")
done
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"
fi
