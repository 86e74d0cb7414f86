<html><head><title>Clinical Record Manager</title></head><body bgcolor=F3DFBF><center><font color=black face=Algerian size=50>Clinical Record Manager</font><hr align=center color=red width=80%></center><a href=Recep.html>Home</a> | <a href=login.html>Sign Out</a><br><br>
<center><h3>The bill is saved.</h3><a href=Recep.html>Back</a></center>
</body></html>
