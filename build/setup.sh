#!/usr/bin/env bash
# Installs what a new machine lacks: Debian's aapt and framework-res (API 29) and unzip for the build,
# ffmpeg for the RxFFmpeg and SoundFile stand-ins (stubs/).
set -euo pipefail
need=()
for p in aapt android-framework-res unzip ffmpeg; do
  dpkg -s "$p" >/dev/null 2>&1 || need+=("$p")
done
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"
fi
