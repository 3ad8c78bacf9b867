#!/usr/bin/env bash
# Stand-in for the sound card: these machines have none, so Java Sound lists no mixer.
# Installs Debian's pulseaudio when missing and starts it; with no card it plays into a null sink,
# and Java Sound reaches it through ALSA's "default" device.
set -e
if ! command -v pulseaudio >/dev/null; then
	apt-get update
	apt-get install -y pulseaudio
fi
# Started unless a server answers: a killed server can leave a pid file that `pulseaudio --check`
# takes as running, and that keeps a new one from starting.
pactl info >/dev/null 2>&1 || pulseaudio -D --exit-idle-time=-1 --use-pid-file=false
