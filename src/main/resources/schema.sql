create table if not exists cvideo_camera (
    camera_no varchar(64) not null,
    name varchar(128),
    location varchar(256),
    project_no int,
    type int,
    ip4_address varchar(64),
    rtsp_auth_usr varchar(64),
    rtsp_auth_pwd varchar(64),
    state smallint,
    create_time timestamp,
    update_time timestamp
);

create table if not exists camera_belongs (
    user_id text not null,
    camera_no varchar(64) not null,
    version int,
    state smallint,
    create_time timestamp,
    update_time timestamp
);

create table if not exists sys_user (
    id text primary key,
    name text
);

create table if not exists inspect_project (
    id int primary key,
    name text
);
