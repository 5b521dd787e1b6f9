INSERT INTO cursos VALUES ('1',0,'0',0,0,0,0,0,0,0);
