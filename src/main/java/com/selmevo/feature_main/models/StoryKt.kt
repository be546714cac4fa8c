package com.selmevo.feature_main.models
