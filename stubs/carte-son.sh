#!/usr/bin/env bash
# Stand-in for the sound card: these machines have none, so Java Sound lists no mixer.
# Installs Debian's pulseaudio when missing and starts it; with no card it plays into a null sink,
# and Java Sound reaches it through ALSA's "default" device.
set -e
if ! command -v pulseaudio >/dev/null; then
	apt-get update
	apt-get install -y pulseaudio
fi
pulseaudio --check || pulseaudio -D --exit-idle-time=-1
