package com.selmevo.core_user.internal
