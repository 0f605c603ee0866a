package eu.calrenex.kmp.voiceaudio.stt
