#!/usr/bin/env python3
"""Writes src/main/resources/snd: the sound data, entry i = sound id i (see db tables 5 and 7).

Format: per entry a big-endian u16 length, then that many bytes (no header).
Sounds: 0 title music, 1..5 world music, 6 arcade music, 7 hurry music.
Each is a short silent WAV (audio/x-wav): 8 kHz, 8-bit unsigned mono, 0.5 s.
"""
import os
import struct

RATE = 8000
SAMPLES = RATE // 2
COUNT = 8


def wav(samples):
    data = bytes([0x80]) * samples  # 8-bit PCM silence
    fmt = struct.pack('<HHIIHH', 1, 1, RATE, RATE, 1, 8)
    body = b'WAVE' + b'fmt ' + struct.pack('<I', len(fmt)) + fmt + b'data' + struct.pack('<I', len(data)) + data
    return b'RIFF' + struct.pack('<I', len(body)) + body


out = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'resources', 'snd')
with open(out, 'wb') as f:
    for _ in range(COUNT):
        entry = wav(SAMPLES)
        assert len(entry) <= 18000
        f.write(struct.pack('>H', len(entry)) + entry)
